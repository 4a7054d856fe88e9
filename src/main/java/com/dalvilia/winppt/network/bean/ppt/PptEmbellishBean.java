/*
 * Carries a polish result: callers read getData().getOutput() for the new text and getMessage()
 * for the refusal.
 */
package com.dalvilia.winppt.network.bean.ppt;

/**
 * Answer of command 15081 (polish a line of the outline): the polished text in data.output, or a
 * message (which holds the flagged words as JSON when the text is refused).
 */
public class PptEmbellishBean {

    private String message;
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Nested so that the field path matches the answer's data.output; only output is read.
     */
    public static class Data {
        private String output;

        public String getOutput() {
            return output;
        }
    }
}
