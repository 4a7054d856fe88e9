/*
 * Models a download response: status, description and a list of OfficeDownDTO file entries under
 * file. Each entry repeats the file fields of a listing entry and adds getDownUrl, which derives
 * the file's download address from its cover URL, file name and extension.
 */
package com.dalvilia.winppt.network.bean.ppt;

import com.dalvilia.winppt.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class OfficeDownBean {

    private String status;
    private String descinfo;
    private List<OfficeDownDTO> file;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public List<OfficeDownDTO> getFile() {
        return file;
    }

    public void setFile(List<OfficeDownDTO> file) {
        this.file = file;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing OfficeDownBean; all fields
     * are strings, sizes and page counts included.
     */
    public class OfficeDownDTO implements Serializable {

        private String cateid;
        private String id;
        private String filename;
        private String foldname;
        private String extension;
        private String resourceid;
        private String filetitle;
        private String filedesc;
        private String coverurl;
        private String fileize;
        private String new_coverurl;
        private String prefilesize;
        private String pagesize;

        public String getCateid() {
            return cateid;
        }

        public void setCateid(String cateid) {
            this.cateid = cateid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getFoldname() {
            return foldname;
        }

        public void setFoldname(String foldname) {
            this.foldname = foldname;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public String getResourceid() {
            return resourceid;
        }

        public void setResourceid(String resourceid) {
            this.resourceid = resourceid;
        }

        public String getFiletitle() {
            return filetitle;
        }

        public void setFiletitle(String filetitle) {
            this.filetitle = filetitle;
        }

        public String getFiledesc() {
            return filedesc;
        }

        public void setFiledesc(String filedesc) {
            this.filedesc = filedesc;
        }

        public String getCoverurl() {
            return coverurl;
        }

        /**
         * Replaces "/cover.png" in coverurl with "/" + filename + "." + extension. For example,
         * ".../f1/cover.png" with filename "report" and extension "pptx" becomes
         * ".../f1/report.pptx". Returns an empty string when coverurl is empty.
         */
        public String getDownUrl() {
            try {
                if (!StringUtil.isEmpty(coverurl)) {
                   // If coverurl has no "/cover.png", replace finds nothing and the cover URL
                   // itself is returned unchanged. A null filename or extension becomes the text
                   // "null" in the result.
                   return coverurl.replace("/cover.png", "/" + filename + "." + extension);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty string, never null, means there is no download URL, so callers can test
            // emptiness without a null check.
            return "";

        }

        public void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }

        public String getFileize() {
            return fileize;
        }

        public void setFileize(String fileize) {
            this.fileize = fileize;
        }

        public String getNew_coverurl() {
            return new_coverurl;
        }

        public void setNew_coverurl(String new_coverurl) {
            this.new_coverurl = new_coverurl;
        }

        public String getPrefilesize() {
            return prefilesize;
        }

        public void setPrefilesize(String prefilesize) {
            this.prefilesize = prefilesize;
        }

        public String getPagesize() {
            return pagesize;
        }

        public void setPagesize(String pagesize) {
            this.pagesize = pagesize;
        }
    }
}
