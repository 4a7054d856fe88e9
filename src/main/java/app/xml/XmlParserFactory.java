package app.xml;

/**
 * Factory that creates a reader for a given model name.
 *
 */

public interface XmlParserFactory {

    /**
     * Create a reader for the specified model.
     *
     * @param modelName identifies the type of model that the reader
     * should use.
     *
     */
    public XmlReader createReader( String modelName );

}
