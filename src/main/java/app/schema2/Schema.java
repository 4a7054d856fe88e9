/*
 * Schema contract exposing its nodes and attributes both as arrays and through iterators or
 * single-key lookups. It validates against a SchemaSet, reporting to an ErrorHandler, and builds
 * handlers and rule markers from a key plus node or element arrays.
 */
package app.schema2;

import java.util.Iterator;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;

public interface Schema {
   ConfigurableNode[] getNodes();

   ConfigurableElement[] getAttributes();

   void validate(SchemaSet schemaSet, ErrorHandler errorHandler) throws SAXException;

   SchemaHandler createHandler(String key, ConfigurableNode[] nodes);

   ConfigurableNode getNode(String key);

   ConfigurableElement getAttribute(String key);

   Iterator nodeIterator();

   SchemaMarker createRule(String key, ConfigurableElement[] elements);

   Iterator attributeIterator();
}
