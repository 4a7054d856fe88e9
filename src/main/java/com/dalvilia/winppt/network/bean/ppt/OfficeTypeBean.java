/*
 * Models a category response: status and description plus three lists of OfficeTypeDTO categories,
 * kept apart as ppts, words and charts. Each OfficeTypeDTO carries one category's app id, category
 * id and name, order id, file type and icon URL, all as strings with plain getters and setters.
 * Nothing here sorts, filters or validates them.
 */
package com.dalvilia.winppt.network.bean.ppt;

import java.io.Serializable;
import java.util.List;

public class OfficeTypeBean {

    private String descinfo;
    private String status;
    /**
     * The three lists share one entry type, so code that handles a category works the same
     * whichever list it came from. Any of them may be null if never set.
     */
    private List<OfficeTypeDTO> ppts;
    private List<OfficeTypeDTO> words;
    private List<OfficeTypeDTO> charts;

    public String getDescinfo() {
        return descinfo;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<OfficeTypeDTO> getPpts() {
        return ppts;
    }

    public void setPpts(List<OfficeTypeDTO> ppts) {
        this.ppts = ppts;
    }

    public List<OfficeTypeDTO> getWords() {
        return words;
    }

    public void setWords(List<OfficeTypeDTO> words) {
        this.words = words;
    }

    public List<OfficeTypeDTO> getCharts() {
        return charts;
    }

    public void setCharts(List<OfficeTypeDTO> charts) {
        this.charts = charts;
    }



    /**
     * Non-static inner class, so each instance is tied to an enclosing OfficeTypeBean. orderid is
     * a string, so sorting on it as it stands compares text, where "10" comes before "9".
     */
    public class OfficeTypeDTO implements Serializable {

        private String appid;
        private String cateid;
        private String catename;
        private String id;
        private String orderid;
        private String filetype;
        private String iconurl;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getCateid() {
            return cateid;
        }

        public void setCateid(String cateid) {
            this.cateid = cateid;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }
    }
}
