/*
 * Contract for a datatype library: createLibrary gives a reader State for a start tag, and getType
 * resolves a local type name or throws.
 */
package app.schema;

import com.ctc.wstx.shaded.msv_core.reader.State;
import com.ctc.wstx.shaded.msv_core.util.StartTagInfo;

import com.ctc.wstx.shaded.msv.relaxng_datatype.Datatype;
import com.ctc.wstx.shaded.msv.relaxng_datatype.DatatypeException;

public interface DatatypeLibraryFactory {
    State createLibrary(StartTagInfo context);

    Datatype getType(String localTypeName) throws DatatypeException;
}
