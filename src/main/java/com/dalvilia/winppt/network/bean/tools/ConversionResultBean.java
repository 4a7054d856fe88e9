/*
 * Holds a tool conversion response as plain getters and setters: an outer code and message wrap a
 * DataBean that holds the result links.
 */
package com.dalvilia.winppt.network.bean.tools;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Both this class and DataBean implement Serializable, so an instance can be put in a Bundle or
 * Intent whole, with every field kept, including the lists and the nested bean.
 */
public class ConversionResultBean implements Serializable {

    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Carries its own code and message beside the outer ones, so a caller can read a status at
     * either level.
     */
    public static class DataBean implements Serializable {

        private String code;
        /**
         * Typed as Object, so its shape is set by whatever parses the response, and readers must
         * cast it.
         */
        private Object data;
        private String downloadurl;
        /**
         * Each list is stored as given; null when the response left it out.
         */
        private ArrayList<String> downloadurls;
        private String fileurl;
        private ArrayList<String> imageurls;
        private String msg;
        private String pdfurl;

        public String getCode() {
            return code;
        }

        public Object getData() {
            return data;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public ArrayList<String> getDownloadurls() {
            return downloadurls;
        }

        public String getFileurl() {
            return fileurl;
        }

        public ArrayList<String> getImageurls() {
            return imageurls;
        }

        public String getMsg() {
            return msg;
        }

        public String getPdfurl() {
            return pdfurl;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public void setDownloadurls(ArrayList<String> downloadurls) {
            this.downloadurls = downloadurls;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public void setImageurls(ArrayList<String> imageurls) {
            this.imageurls = imageurls;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPdfurl(String pdfurl) {
            this.pdfurl = pdfurl;
        }
    }
}
