/*
 * Named node offering SAX-style feature and property lookups by key, which may throw the SAX
 * not-recognized or not-supported exceptions.
 */
package app.schema2;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public interface ConfigurableNode {
   boolean getFeature(String key) throws SAXNotRecognizedException, SAXNotSupportedException;

   String getName();

   Object getProperty(String key) throws SAXNotRecognizedException, SAXNotSupportedException;
}
