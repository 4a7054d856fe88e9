/*
 * Read-only holder of one comma-separated id list, for example "3,7" for two categories.
 */
package com.dalvilia.winppt.network.bean;

/**
 * A photo-singing item; childtypeid lists the ids of its categories, separated by commas.
 */
public class PhotoSingingDataItem {

    private String childtypeid;

    public String getChildtypeid() {
        return childtypeid;
    }
}
