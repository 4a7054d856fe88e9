/*
 * Holds one message of a streamed chat response as read by Gson. Its text sits in the nested Data
 * object, and its outcome is inferred from the untyped code field. Callers read the text through
 * getChatInfo and classify the reply with isSuccess, isQuotaExceeded and isSensitiveWordError.
 * Each of these checks compares the string form of code, so a code sent as a JSON string and one
 * sent as a number are both handled. The chatInfo field lets one response nest another of the same
 * shape.
 */
package com.dalvilia.winppt.network.bean.create;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamChatInfo {
    public String id;
    public StreamChatInfo chatInfo;
    public String question;
    /**
     * Gson fills this from the key data, or from answer when the response uses that name instead;
     * both keys land in this one field.
     */
    @SerializedName(value = "data", alternate = "answer")
    public Data data;
    /**
     * Declared as Object so that both a numeric and a textual code deserialize, and every status
     * check below works on String.valueOf(code).
     */
    public Object code;
    public String platform;
    public String msg;
    public List<String> results;
    public String message;

    /**
     * Returns the text of this chunk, or an empty string when data is absent. It can still return
     * null when data exists but carries no result.
     */
    public String getChatInfo() {
        return data != null ? data.getResult() : "";
    }


    /**
     * Plain payload that Gson fills through its private fields. getResult feeds getChatInfo, and
     * the remaining fields are only stored and handed back through their accessors.
     */
    public static class Data {

        private String vendor;

        private String result;
        /**
         * Boxed Boolean, so it stays null when the key is missing, unlike the primitive
         * needClearHistory and isEnd, which default to false.
         */
        private Boolean pass;
        private String suggestion;
        private String banRound;
        private String inputContent;
        private List<String> illegalTexts;
        private String sentenceId;
        private String outputContent;
        private boolean needClearHistory;
        private boolean isEnd;
        private String reasoningResult;

        public String getBanRound() {
            return this.banRound;
        }

        public List<String> getIllegalTexts() {
            return this.illegalTexts;
        }

        public String getInputContent() {
            return this.inputContent;
        }

        public String getOutputContent() {
            return this.outputContent;
        }

        public Boolean getPass() {
            return this.pass;
        }

        public String getReasoningResult() {
            return this.reasoningResult;
        }

        public String getResult() {
            return this.result;
        }

        public String getSentenceId() {
            return this.sentenceId;
        }

        public String getSuggestion() {
            return this.suggestion;
        }

        public String getVendor() {
            return this.vendor;
        }

        public boolean isIsEnd() {
            return this.isEnd;
        }

        public boolean isNeedClearHistory() {
            return this.needClearHistory;
        }

        public void setBanRound(String banRound) {
            this.banRound = banRound;
        }

        public void setIllegalTexts(List<String> illegalTexts) {
            this.illegalTexts = illegalTexts;
        }

        public void setInputContent(String inputContent) {
            this.inputContent = inputContent;
        }

        public void setIsEnd(boolean isEnd) {
            this.isEnd = isEnd;
        }

        public void setNeedClearHistory(boolean needClearHistory) {
            this.needClearHistory = needClearHistory;
        }

        public void setOutputContent(String outputContent) {
            this.outputContent = outputContent;
        }

        public void setPass(Boolean pass) {
            this.pass = pass;
        }

        public void setReasoningResult(String reasoningResult) {
            this.reasoningResult = reasoningResult;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSentenceId(String sentenceId) {
            this.sentenceId = sentenceId;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }


    }

    public boolean isSuccess() {
        // A missing code counts as failure. For example, code 0 read as a Double becomes "0.0" and
        // passes, while "400" does not.
        if(code == null) {
            return false;
        }
        return "0".equals(String.valueOf(code)) || "0.0".equals(String.valueOf(code));

    }

    /**
     * A null code turns into the text "null", so this yields false without needing a null check.
     */
    public boolean isQuotaExceeded() {
        // Compares the text form; a numeric 400 parsed as a Double prints "400.0", so both
        // spellings are accepted.
        return "400".equals(String.valueOf(code)) || "400.0".equals(String.valueOf(code));
    }

    // ✅ 检测非法文字（错误码 AW-200100）
    public boolean isSensitiveWordError() {
        // Only the exact text AW-200100 matches, so a code that arrived as a number can never
        // satisfy this check.
        return "AW-200100".equals(String.valueOf(code));
    }
}
