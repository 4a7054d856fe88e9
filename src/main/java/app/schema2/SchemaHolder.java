/*
 * SAX content handler that also exposes a resulting Schema.
 */
package app.schema2;

import org.xml.sax.ContentHandler;

public interface SchemaHolder extends ContentHandler {
   Schema getSchema();
}
