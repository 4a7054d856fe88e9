package app.xml;

/**
 * Interface to a class that provides parser instances.
 */

public interface ParserProvider
{
    /**
     * ParserException is checked, so every caller must catch or declare it.
     */
    public XmlParser create () throws ParserException;
}
