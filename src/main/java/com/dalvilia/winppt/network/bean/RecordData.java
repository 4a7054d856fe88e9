/*
 * Serializable record with private fields, a full constructor, and getters and setters. equals and
 * hashCode both read id alone, so two records with the same id match in sets and maps even when
 * text, status or isPaid differ. The isPaid field has two getter names and two setter names.
 */
package com.dalvilia.winppt.network.bean;

import java.io.Serializable;
import java.util.Objects;

public class RecordData implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable while it stays
     * unchanged. Changing it makes previously serialized records fail to deserialize.
     */
    private static final long serialVersionUID = 7469021523456982348L;
    /**
     * id is a boxed Long and may be null. equals treats two null ids as equal through
     * Objects.equals.
     */
    private Long id;
    private String text;
    private int textLength;
    private String title;
    private String status;
    private String creatTime;
    private long duration;
    private String ossUrl;
    private String downloadUrl;
    private String taskId;
    private String audioName;
    private String txtFileName;
    private int fee;
    private boolean isPaid;

    public RecordData() {
    }

    /**
     * Takes every field in declaration order. With fourteen parameters, swapping two arguments of
     * the same type, such as ossUrl and downloadUrl, still compiles without error.
     */
    public RecordData(Long id, String text, int textLength, String title, String status, String creatTime, long duration, String ossUrl, String downloadUrl, String taskId, String audioName, String txtFileName, int fee, boolean isPaid) {
        this.id = id;
        this.text = text;
        this.textLength = textLength;
        this.title = title;
        this.status = status;
        this.creatTime = creatTime;
        this.duration = duration;
        this.ossUrl = ossUrl;
        this.downloadUrl = downloadUrl;
        this.taskId = taskId;
        this.audioName = audioName;
        this.txtFileName = txtFileName;
        this.fee = fee;
        this.isPaid = isPaid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this compares getClass, an instance of a subclass never equals a RecordData,
        // even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        RecordData recordInfo = (RecordData) o;
        return Objects.equals(id, recordInfo.id);
    }

    public String getAudioName() {
        return audioName;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getDuration() {
        return duration;
    }

    public int getFee() {
        return fee;
    }

    public Long getId() {
        return id;
    }

    /**
     * getIsPaid and isPaid return the same field, and setIsPaid and setPaid both write it, so
     * either pair can be used.
     */
    public boolean getIsPaid() {
        return isPaid;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getText() {
        return text;
    }

    public int getTextLength() {
        return textLength;
    }

    public String getTitle() {
        return title;
    }

    public String getTxtFileName() {
        return txtFileName;
    }

    /**
     * Objects.hash wraps id in an array, so a null id hashes without throwing, and records with
     * equal ids always share a hash code, as equals requires.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxtFileName(String txtFileName) {
        this.txtFileName = txtFileName;
    }

    /**
     * Builds a single-line dump of all fourteen fields in declaration order under the label
     * RecordInfo, with string values wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "RecordInfo{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", textLength=" + textLength +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", creatTime='" + creatTime + '\'' +
                ", duration=" + duration +
                ", ossUrl='" + ossUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", taskId='" + taskId + '\'' +
                ", audioName='" + audioName + '\'' +
                ", txtFileName='" + txtFileName + '\'' +
                ", fee=" + fee +
                ", isPaid=" + isPaid +
                '\'' +
                '}';
    }
}
