/*
 * Read-only holder whose single id is set only by JSON parsing, since it has no setter.
 */
package com.dalvilia.winppt.network.bean;

/**
 * A category of photo-singing items, keyed by its child type id.
 */
public class PhotoSingingDataItemType {

    private String childtypeid;

    public String getChildtypeid() {
        return childtypeid;
    }
}
