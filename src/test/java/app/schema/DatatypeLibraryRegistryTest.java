/*
 * Checks DatatypeLibraryRegistry. A library registered under a namespace URI comes back as the
 * same object, and an unknown URI gives null. The XML Schema datatype library is built when first
 * asked for and is shared by both of its namespace URIs.
 */
package app.schema;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ctc.wstx.shaded.msv.relaxng_datatype.Datatype;
import com.ctc.wstx.shaded.msv.relaxng_datatype.DatatypeException;
import com.ctc.wstx.shaded.msv_core.reader.State;
import com.ctc.wstx.shaded.msv_core.util.StartTagInfo;

import org.junit.Test;

public class DatatypeLibraryRegistryTest {

    @Test
    public void registeredLibrariesAreReturnedAndXsdIsCreatedOnDemand() throws Exception {
        DatatypeLibraryRegistry registry = new DatatypeLibraryRegistry();
        // A bare factory whose methods are never called; only its identity is checked.
        DatatypeLibraryFactory own = new DatatypeLibraryFactory() {
            @Override
            public State createLibrary(StartTagInfo context) {
                return null;
            }

            @Override
            public Datatype getType(String localTypeName) throws DatatypeException {
                throw new DatatypeException(localTypeName);
            }
        };
        registry.register("urn:own", own);

        assertSame(own, registry.getDatatypeLibrary("urn:own"));
        assertNull(registry.getDatatypeLibrary("urn:unknown"));

        DatatypeLibraryFactory xsd = registry.getDatatypeLibrary("http://www.w3.org/2001/XMLSchema-datatypes");
        // The same instance comes back under the second URI, so it is created once rather than
        // once per URI.
        assertSame(xsd, registry.getDatatypeLibrary("http://www.w3.org/2001/XMLSchema"));
        Datatype intType = xsd.getType("int");
        // The int type accepts a null validation context here; 12 parses and twelve does not.
        assertTrue(intType.isValid("12", null));
        assertFalse(intType.isValid("twelve", null));
    }
}
