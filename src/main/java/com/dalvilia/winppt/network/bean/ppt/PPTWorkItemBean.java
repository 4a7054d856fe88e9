/*
 * Describes one generated PPT work item: ids, times, status, file and cover links, name and main
 * idea, with getters and setters. A few getters derive a value instead of returning a field.
 * getCoverLinkAll prefers newCoverLink; otherwise it builds a full cover URL from the prefix
 * stored under "PPT_LINK_WORK" or from GrayControlManager's base URL. getPptName falls back to
 * mainIdea, and getTime falls back to createTime.
 */
package com.dalvilia.winppt.network.bean.ppt;

import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;

public class PPTWorkItemBean {



    /**
     * Cover image reference, either a full URL or a relative name that getCoverLinkAll completes.
     * That method may overwrite this field with the URL it builds.
     */
    private String coverLink;


    private String createTime;


    private int delFlag;


    private String fileUrl;


    private String id;


    private String jsonFileUrl;


    private String mainIdea;

    private String newCoverLink;


    private String outlineId;


    private String pptName;


    private String pptSrc;


    private String reason;


    private String remarkStage;


    private int status;


    private String taskId;


    private String templateId;


    private String traceId;


    private String type;


    private String updateTime;


    private String userId;

    public String getCoverLink() {
        return coverLink;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }
    /**
     * Order of choice: a non-empty newCoverLink wins outright. Next comes coverLink, if it is
     * non-empty and contains "http". Otherwise a URL is built.
     */
    public String getCoverLinkAll() {
        if (StringUtil.isNotEmpty(this.getNewCoverLink())) {
            return this.getNewCoverLink();
        }
        if (StringUtil.isEmpty(this.coverLink) || !this.coverLink.contains("http")) {
            // With stored prefix P, templateId "t1" and coverLink "c.png", the result P +
            // "templates/t1/images/c.png" is written back into coverLink, so getCoverLink returns
            // the full URL afterwards.
            String string = (String) SPUtils.get("PPT_LINK_WORK", "");
            if (StringUtil.isEmpty(string)) {
                // Without a stored prefix, the base URL is prepended but not saved, so this branch
                // runs again on every call. An empty coverLink yields just the base URL.
                return GrayControlManager.getInstance().getPptBaseUrl() + this.getCoverLink();
            } else {
                this.coverLink =string + "templates/"+ this.getTemplateId() +"/images/"+ this.getCoverLink();
            }
        }
        return this.coverLink;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJsonFileUrl() {
        return jsonFileUrl;
    }

    public void setJsonFileUrl(String jsonFileUrl) {
        this.jsonFileUrl = jsonFileUrl;
    }

    public String getMainIdea() {
        return mainIdea;
    }

    public void setMainIdea(String mainIdea) {
        this.mainIdea = mainIdea;
    }

    public String getNewCoverLink() {
        return newCoverLink;
    }

    public void setNewCoverLink(String newCoverLink) {
        this.newCoverLink = newCoverLink;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    /**
     * Name shown for the item: pptName, or mainIdea when pptName is empty, so a work item without
     * its own name is labelled by its main idea.
     */
    public String getPptName() {
        if (StringUtil.isEmpty(pptName)) {
            return mainIdea;
        }
        return pptName;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public String getPptSrc() {
        return pptSrc;
    }

    public void setPptSrc(String pptSrc) {
        this.pptSrc = pptSrc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemarkStage() {
        return remarkStage;
    }

    public void setRemarkStage(String remarkStage) {
        this.remarkStage = remarkStage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Latest known time: updateTime when set, otherwise createTime. The values are returned as
     * stored strings, with no parsing or comparison.
     */
    public String getTime(){
        if (StringUtil.isEmpty(updateTime)) {
            return createTime;
        }
        return updateTime;
    }


    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
