/*
 * Maps namespace URIs to datatype library factories, creating the XML Schema datatypes library on
 * its first request.
 */
package app.schema;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DatatypeLibraryRegistry implements Serializable {

    private final Map libraries = new HashMap();

    public void register(String nsUri, DatatypeLibraryFactory lib) {
        libraries.put(nsUri, lib);
    }

    public DatatypeLibraryFactory getDatatypeLibrary(String nsUri) {
        DatatypeLibraryFactory factory = (DatatypeLibraryFactory) libraries.get(nsUri);
        if (factory != null) return factory;
        // The first lookup of this URI creates one factory and stores it under both XML Schema
        // URIs; any other unregistered URI returns null.
        if (nsUri.equals("http://www.w3.org/2001/XMLSchema-datatypes")) {
            // register another type(including alias) of schema to firstly created one.
            factory = new XsdDatatypeLibraryFactory();
            libraries.put("http://www.w3.org/2001/XMLSchema-datatypes", factory);
            libraries.put("http://www.w3.org/2001/XMLSchema", factory);
        }
        return factory;
    }

}
