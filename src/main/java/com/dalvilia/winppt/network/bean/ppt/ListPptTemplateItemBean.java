/*
 * Describes one PPT template with id, file name, cover, checksum, status and size fields, plus
 * methods that turn the relative cover and file names into full URLs. Both URL builders read the
 * prefix stored under the "PPT_LINK" key through SPUtils. When that prefix is empty they fall back
 * to GrayControlManager's PPT base URL. Equality and hashing use id alone, so two beans with the
 * same id count as one template in sets and maps.
 */
package com.dalvilia.winppt.network.bean.ppt;

import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;

import java.io.Serializable;
import java.util.Objects;

public class ListPptTemplateItemBean implements Serializable {


    private String id;
    private String fileName;
    private String cover;
    private String md5;
    private String json_file_url;
    private String status;
    private int sizef;
    private int sizey;
    private String applyType;
    private String coverLink;

    public ListPptTemplateItemBean() {
    }


    public String getId() {
        return id;

    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getJson_file_url() {
        return json_file_url;
    }

    public void setJson_file_url(String json_file_url) {
        this.json_file_url = json_file_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSizef() {
        return sizef;
    }

    public void setSizef(int sizef) {
        this.sizef = sizef;
    }

    public int getSizey() {
        return sizey;
    }

    public void setSizey(int sizey) {
        this.sizey = sizey;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getCoverLink() {
        return coverLink;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }
    /**
     * Returns coverLink as it is when it is non-empty and contains "http"; otherwise it builds
     * one. With a stored prefix P, id "7" and cover "a.png", the result P +
     * "templates/7/images/a.png" is written back into coverLink, so a later call skips the rebuild
     * if that result contains "http". Without a prefix it returns the base URL plus cover and does
     * not cache it.
     */
    public  String getCoverLinkAll() {
        if (StringUtil.isEmpty(this.coverLink) || !this.coverLink.contains("http")) {
            String string = (String) SPUtils.get("PPT_LINK", "");
            if (StringUtil.isEmpty(string)) {
                return GrayControlManager.getInstance().getPptBaseUrl() + this.getCover();
            } else {
                this.coverLink =string + "templates/"+ id +"/images/"+ getCover();
            }
        }
        return this.coverLink;
    }
    /**
     * Builds the viewer file URL from "view_" plus fileName. It goes under templates/<id>/ of the
     * stored prefix when one exists, or straight under the base URL when none is stored. Unlike
     * getCoverLinkAll, nothing is cached.
     */
    public String getFileLink(){
        String string = (String) SPUtils.get("PPT_LINK", "");
        if (StringUtil.isEmpty(string)) {
            return GrayControlManager.getInstance().getPptBaseUrl() + "view_" + this.getFileName();
        } else {
            return string + "templates/"+ id +"/view_"+ getFileName();
        }
    }

    public String getFileNameNotExt(){
        return FileUtil.getFileNameNoEx(getFileName());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListPptTemplateItemBean that = (ListPptTemplateItemBean) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
