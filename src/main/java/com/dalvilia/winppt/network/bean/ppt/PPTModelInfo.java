/*
 * Holds one selectable model option, with public string fields for its id, icon, code, names,
 * descriptions, order and default flag, and a private selection flag reached through isSelect and
 * setSelect.
 */
package com.dalvilia.winppt.network.bean.ppt;

public class PPTModelInfo {
    public String id; // string
    public String icon; // string
    public String code; // string
    public String name; // string
    public String en_name;
    public String desc; // string
    public String en_desc;
    public String order_num; // string
    public String is_default; // string
    private boolean isSelect;

    public PPTModelInfo() {
    }

    /**
     * Copy constructor that copies every field, the selection flag included; c must not be null.
     */
    public PPTModelInfo(PPTModelInfo c) {
        this.id = c.id;
        this.icon = c.icon;
        this.code = c.code;
        this.name = c.name;
        this.en_name = c.en_name;
        this.desc = c.desc;
        this.en_desc = c.en_desc;
        this.order_num = c.order_num;
        this.is_default = c.is_default;
        this.isSelect = c.isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
