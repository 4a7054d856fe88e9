/*
 * Holds one conversion format as three public fields set once by the constructor and read directly
 * by callers.
 */
package com.dalvilia.winppt.network.bean.tools;

/**
 * A format of the conversion tools: its position in the list, the name shown, and the key the
 * conversion request sends for it ("fileType" or "type").
 */
public class FormatInfo {
    public int id;
    public String name;
    public String key;

    public FormatInfo(int id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }
}
