/*
 * Callback that sets up a Grammar, given a directory path for temporary files.
 */
package app.schema;

import com.ctc.wstx.shaded.msv_core.grammar.Grammar;

public interface SchemaInitializer {
    void initGrammar(Grammar g, String tempFileDir);
}
