/*
 * Collection of schemas addressable by key, array or iterator.
 */
package app.schema2;

import java.util.Iterator;

public interface SchemaSet {
   Schema getSchema(String key);

   Iterator iterator();

   SchemaHandler getHandler();

   Schema[] getSchemas();
}
