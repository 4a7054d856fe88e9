package app.schema;

import com.ctc.wstx.shaded.msv_core.grammar.iiIlLlIIl_2;

public interface SchemaInitializer {
    /**
     * Implementations receive the grammar together with a directory path for temporary files.
     */
    void initGrammar(iiIlLlIIl_2 g, String tempFileDir);
}
