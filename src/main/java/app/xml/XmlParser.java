package app.xml;

import org.xml.sax.XMLReader;

/**
 * A SAX parser handed out by a {@link ParserProvider}; it can be the parent of a
 * {@link ValidatingXmlFilter}.
 */
public interface XmlParser extends XMLReader {
}
