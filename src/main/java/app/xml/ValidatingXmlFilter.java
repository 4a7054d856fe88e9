package app.xml;

import org.xml.sax.XMLFilter;

/**
 * XML filter that can report whether the processed input was valid.
 */
public interface ValidatingXmlFilter extends XMLFilter {
    /**
     * IllegalStateException is unchecked, so callers are not forced to catch it despite the throws
     * clause.
     */
    public boolean isValid() throws IllegalStateException;
}
