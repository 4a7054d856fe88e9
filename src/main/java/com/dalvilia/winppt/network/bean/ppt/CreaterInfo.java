/*
 * Describes one input entry: its type, title, key, option strings, hint, index and the text
 * entered so far in inputStr, plus public limit and flag fields. Every field is public, and only
 * inputStr also has accessors.
 */
package com.dalvilia.winppt.network.bean.ppt;

import java.io.Serializable;

public class CreaterInfo implements Serializable {

    public int type;
    public String title;
    public String key;
    public String[] infos;
    public String hintStr;
    public int index;
    public String inputStr;
    public int inputHeight;
    public int promptIndex;

    /**
     * 数量限制
     */
    public int limit;

    public boolean isNumber;

    /**
     *   限制输入数字
     */
    public boolean isLimitNumber;


    public boolean isShowStar;

    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }
}
