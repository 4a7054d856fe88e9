/*
 * Holds one selectable option for a PPT theme setup: a display text, a key and a selection flag,
 * or else a wrapped PPTModelInfo.
 */
package com.dalvilia.winppt.network.bean.ppt;

public class ThemeSetInfo {

    private String text;
    private String key;
    private boolean isSelect=false;

    private PPTModelInfo modelInfo;

    public ThemeSetInfo(String text,String key) {
        this.text=text;
        this.key=key;
    }

    public ThemeSetInfo(String text,String key,boolean isSelect) {
        this.text=text;
        this.key=key;
        this.isSelect=isSelect;
    }

    /**
     * Built this way, text and key stay null and isSelect stays false, so only getModelInfo
     * carries data.
     */
    public ThemeSetInfo(PPTModelInfo modelInfo) {
        this.modelInfo=modelInfo;
    }


    public String getText() {
        return text;
    }

    public String getKey() {
        return key;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * This getter and the four after it all return the same key field, so one entry serves
     * whichever option category it is listed under.
     */
    public String getAudience() {
        return key;
    }

    public String getSheet() {
        return key;
    }

    public String getLanguage() {
        return key;
    }

    public String getStyle() {
        return key;
    }

    public String getScene() {
        return key;
    }

    public PPTModelInfo getModelInfo() {
        return modelInfo;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setModelInfo(PPTModelInfo modelInfo) {
        this.modelInfo = modelInfo;
    }
}
