/*
 * Pairs a result string with a caller-type string. Both are fixed at construction, since no
 * setters exist, and either may be null.
 */
package com.dalvilia.winppt.rxbus;

public class ResultEvent {
    private String resultData;
    private String callerType;

    public ResultEvent(String resultData,String callerType) {
        this.resultData = resultData;
        this.callerType = callerType;
    }

    public String getResultData() {
        return resultData;
    }

    public String getCallerType() {
        return callerType;
    }
}
