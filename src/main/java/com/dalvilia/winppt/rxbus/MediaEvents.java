/*
 * Three distinct lowercase string constants, inlined into using classes at compile time.
 */
package com.dalvilia.winppt.rxbus;

public class MediaEvents {

    public static final String RECORD = "record";
    public static final String REFRESH ="refresh";
    public static final String MUSIC ="music";

}
