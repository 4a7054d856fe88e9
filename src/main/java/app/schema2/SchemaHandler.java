/*
 * SAX content handler that also defines elements by key, returns its nodes and is linked back to a
 * SchemaFactory.
 */
package app.schema2;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public interface SchemaHandler extends ContentHandler {
   ConfigurableNode[] getNodes() throws SAXException;

   void defineElement(String key, ConfigurableNode[] nodes) throws SAXException;

   void setFactory(SchemaFactory factory);
}
