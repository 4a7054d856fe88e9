/*
 * Holds one entry of a chat transcript: a role taken from the constants below, the visible
 * content, separately streamed thinking text, a message id and a sensitive-word flag.
 * isValidForContext decides whether the entry may be passed on as conversation context.
 */
package com.dalvilia.winppt.network.bean.create;

public class StreamInfo {
    private String role;
    private String content;
    // 敏感词标志，独立于 role/content 存储
    private boolean sensitiveWords = false;
    /**
     * 流式返回的深度思考内容（与 content 分开）。
     */
    private String thinkingContent;
    private String messageId;
    /**
     * These are the role values compared against role; of these, isValidForContext rejects only
     * LOAD.
     */
    public static final String USER = "user";
    public static final String ASSISTANT = "assistant";
    public static final String ERROR = "error";
    public static final String LOAD = "loading";

    public StreamInfo() {

    }

    public StreamInfo(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }

    public String getThinkingContent() {
        return thinkingContent;
    }
    public void setThinkingContent(String thinkingContent) {
        this.thinkingContent = thinkingContent;
    }

    public boolean isSensitiveWords() {
        return sensitiveWords;
    }

    public void setSensitiveWords(boolean sensitiveWords) {
        this.sensitiveWords = sensitiveWords;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Rejects, in this order, flagged entries, loading placeholders and entries with null content.
     * Role must be set before this call, since getRole() is dereferenced without a check. An empty
     * content string still passes, and thinkingContent plays no part in the decision.
     */
    public boolean isValidForContext() {
        if (isSensitiveWords()) {
            return false;
        }
        if (getRole().equals(LOAD)) {
            return false;
        }
        if (getContent() == null) {
            return false;
        }
        return true;

    }
}
