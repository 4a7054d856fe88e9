/*
 * Named element whose features and properties are looked up by key, in the style of SAX feature
 * and property access.
 */
package app.schema2;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public interface ConfigurableElement {
   boolean getFeature(String key) throws SAXNotRecognizedException, SAXNotSupportedException;

   String getName();

   Object getProperty(String key) throws SAXNotRecognizedException, SAXNotSupportedException;
}
