/*
 * Factory contract that exposes counted, index-addressed element and attribute declarations, holds
 * an ErrorHandler and a SchemaSet, configures an XMLReader and parses with a SchemaHandler.
 */
package app.schema2;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public interface SchemaFactory {
   int getElementCount();

   int getAttributeCount();

   SchemaSet getSchemaSet();

   AttributeDecl getAttributeDecl(int i);

   ErrorHandler getErrorHandler();

   ElementDecl getElementDecl(int i);

   void configureReader(XMLReader reader);

   void parseWith(SchemaHandler handler) throws SAXException;

   void setErrorHandler(ErrorHandler handler);

   /**
    * Immutable element declaration: namespace URI, local name, qualified name and type, all fixed
    * by the constructor.
    */
   class ElementDecl {
      public final String namespaceUri;
      public final String localName;
      public final String qualifiedName;
      public final String type;

      public ElementDecl(String namespaceUri, String localName, String qualifiedName, String type) {
         this.namespaceUri = namespaceUri;
         this.localName = localName;
         this.qualifiedName = qualifiedName;
         this.type = type;
      }
   }

   /**
    * Immutable attribute declaration with namespace URI, local name and type, but no qualified
    * name, unlike ElementDecl.
    */
   class AttributeDecl {
      public final String namespaceUri;
      public final String localName;
      public final String type;

      public AttributeDecl(String namespaceUri, String localName, String type) {
         this.namespaceUri = namespaceUri;
         this.localName = localName;
         this.type = type;
      }
   }
}
