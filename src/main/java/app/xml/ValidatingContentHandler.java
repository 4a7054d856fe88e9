package app.xml;

import org.xml.sax.ContentHandler;

/**
 * Content handler that can report whether the processed input was valid.
 */
public interface ValidatingContentHandler extends ContentHandler {
    /**
     * The declared IllegalStateException is unchecked and needs no catch block at call sites.
     */
    public boolean isValid() throws IllegalStateException;
}
