/*
 * Models a listing response with status, description, count and a list of OfficeDTO file entries.
 * The data field holds a nested OfficeBean of the same shape, so the payload can sit one level
 * down inside the wrapper. Each OfficeDTO describes one file, and its getPreviewList derives page
 * thumbnail URLs from the cover URL and the page count.
 */
package com.dalvilia.winppt.network.bean.ppt;

import com.dalvilia.winppt.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfficeBean {

    private String descinfo;
    private String status;
    private String count;
    private List<OfficeDTO> list;
    /**
     * A wrapper and its inner payload share this one class, and either level can carry the list
     * and count.
     */
    private OfficeBean data;

    public OfficeBean getData() {
        return data;
    }

    public void setData(OfficeBean data) {
        this.data = data;
    }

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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<OfficeDTO> getList() {
        return list;
    }

    public void setList(List<OfficeDTO> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing OfficeBean instance. All
     * fields are strings, including numeric-looking ones such as sizes and page counts.
     */
    public class OfficeDTO implements Serializable {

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


        /**
         * Returns one thumbnail URL per preview page, or an empty list when coverurl is empty or
         * parsing fails. For coverurl ".../f1/cover.png" and prefilesize "3" it yields
         * ".../f1/thumb/0.jpg", ".../f1/thumb/1.jpg" and ".../f1/thumb/2.jpg".
         */
        public List<String> getPreviewList() {
            List<String> list = new ArrayList<>();
            try {
                if (!StringUtil.isEmpty(coverurl)) {
                    // Swaps the cover file for the thumb folder. If coverurl lacks "/cover.png",
                    // the string is unchanged and page names are appended straight onto the cover
                    // URL.
                    String urlPre = coverurl.replace("/cover.png", "/thumb/");
                    // prefilesize is used as the page count. A null or non-numeric value throws
                    // NumberFormatException, which is caught below and leaves the list empty. A
                    // zero or negative count adds nothing.
                    int totalPage = Integer.parseInt(prefilesize);

                    for (int i = 0; i < totalPage; i++) {
                        list.add(urlPre + i + ".jpg");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;

        }
    }
}
