package app.schema;

import com.ctc.wstx.shaded.msv_core.reader.iu4e28_2;
import com.ctc.wstx.shaded.msv_core.util.lu4e28_2;

import datatype.Datatype;
import datatype.DatatypeException;

public interface DatatypeLibraryFactory {
    /**
     * Builds the library for one reading context given by the caller.
     */
    iu4e28_2 createLibrary(lu4e28_2 context);

    /**
     * Throws DatatypeException when the local name cannot be resolved.
     */
    Datatype getType(String localTypeName) throws DatatypeException;
}
