/*
 * Pairs a website id with its link through a no-argument constructor, getters and setters, with no
 * validation.
 */
package com.dalvilia.winppt.network.bean;

public class WebsiteHistoryBean {

    /**
     * A boxed Long, so the id can be null, as it is after the no-argument constructor.
     */
    private Long websiteId;
    private String websiteLink;


    public WebsiteHistoryBean(Long websiteId, String websiteLink) {
        this.websiteId = websiteId;
        this.websiteLink = websiteLink;
    }

    public WebsiteHistoryBean() {

    }


    public Long getWebsiteId() {
        return this.websiteId;
    }

    public void setWebsiteId(Long websiteId) {
        this.websiteId = websiteId;
    }

    public String getWebsiteLink() {
        return this.websiteLink;
    }

    public void setWebsiteLink(String websiteLink) {
        this.websiteLink = websiteLink;
    }
}
