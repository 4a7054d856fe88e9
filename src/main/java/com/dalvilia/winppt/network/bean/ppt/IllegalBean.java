/*
 * Carries a check result: a pass flag, result and vendor strings, output content and a list of
 * flagged texts, each with a getter and setter.
 */
package com.dalvilia.winppt.network.bean.ppt;

import java.util.List;

public class IllegalBean {

    private boolean pass;
    private String result;
    private String vendor;
    /**
     * Unlike the other fields, outputContent is public, so it can be read or written directly as
     * well as through its getter and setter.
     */
    public String outputContent;
    private List<String> illegalTexts;


    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getOutputContent() {
        return outputContent;
    }


    public void setOutputContent(String outputContent) {
        this.outputContent = outputContent;
    }


    public List<String> getIllegalTexts() {
        return illegalTexts;
    }

    public void setIllegalTexts(List<String> illegalTexts) {
        this.illegalTexts = illegalTexts;
    }


}
