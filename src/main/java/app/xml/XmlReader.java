package app.xml;

import org.xml.sax.XMLReader;

/**
 * A SAX reader made by an {@link XmlParserFactory} for one model.
 */
public interface XmlReader extends XMLReader {
}
