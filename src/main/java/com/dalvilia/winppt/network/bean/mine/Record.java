/*
 * Read-only entry; recordtype and quantity are primitives and read as 0 when missing.
 */
package com.dalvilia.winppt.network.bean.mine;

/**
 * One entry of the points history (command 10093): what it was for, when, its type (201 is a
 * use) and the quantity added or spent.
 */
public class Record {

    private String desc;
    /**
     * Time already formatted as text.
     */
    private String timeStr;
    private int recordtype;
    private int quantity;

    public String getDesc() {
        return desc;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getRecordtype() {
        return recordtype;
    }

    public int getQuantity() {
        return quantity;
    }
}
