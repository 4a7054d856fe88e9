/*
 * Exposes the XML Schema datatype vocabulary through the DatatypeLibraryFactory interface.
 */
package app.schema;

import com.ctc.wstx.shaded.msv_core.reader.State;
import com.ctc.wstx.shaded.msv_core.reader.datatype.xsd.XSDVocabulary;
import com.ctc.wstx.shaded.msv_core.util.StartTagInfo;

/**
 * The XML Schema datatype library (MSV's XSDVocabulary) as a {@link DatatypeLibraryFactory}; the
 * registry creates it for the XML Schema namespaces.
 */
public class XsdDatatypeLibraryFactory extends XSDVocabulary implements DatatypeLibraryFactory {

    @Override
    public State createLibrary(StartTagInfo context) {
        // Delegates to the inherited XSDVocabulary method, passing the start tag on unchanged.
        return createTopLevelReaderState(context);
    }
}
