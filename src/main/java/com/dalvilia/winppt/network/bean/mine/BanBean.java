/*
 * Models a response listing user accounts alongside a status and a description string, as in the
 * sample below. Field names equal the sample keys, so each getter and setter pair maps one key.
 * The users list holds one UsersDTO per listed account.
 */
package com.dalvilia.winppt.network.bean.mine;

import java.util.List;

public class BanBean {

    /**
     * descinfo : 使用禁用手机号
     * status : error
     * users : [{"appid":"3373","authType":"phone","df":"com.dalvilia.lawpresentation","email":"","name":"","qq":"","status":"0","telephone":"","userid":"845","weixin":""}]
     */

    private String descinfo;
    /**
     * Status is kept as text; the sample carries a word here rather than a numeric code.
     */
    private String status;
    /**
     * Stays null when the key is absent, because no empty list is created in this class.
     */
    private List<UsersDTO> users;

    public String getDescinfo() {
        return descinfo;
    }

    public String getStatus() {
        return status;
    }

    public List<UsersDTO> getUsers() {
        return users;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsers(List<UsersDTO> users) {
        this.users = users;
    }

    /**
     * One account entry. Every field is a String, including ids and the status that look numeric
     * in the sample, so callers must parse them if they need numbers.
     */
    public static class UsersDTO {
        /**
         * appid : 3373
         * authType : phone
         * df : com.dalvilia.lawpresentation
         * email :
         * name :
         * qq :
         * status : 0
         * telephone :
         * userid : 845
         * weixin :
         */

        private String appid;
        /**
         * Login method as sent, for example phone in the sample.
         */
        private String authType;
        private String df;
        private String email;
        private String name;
        private String qq;
        /**
         * Per-account status as text, "0" in the sample. It is separate from the outer BanBean
         * status field.
         */
        private String status;
        private String telephone;
        /**
         * Kept as a string; this class performs no numeric conversion.
         */
        private String userid;
        private String weixin;

        public String getAppid() {
            return appid;
        }

        public String getAuthType() {
            return authType;
        }

        public String getDf() {
            return df;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getQq() {
            return qq;
        }

        public String getStatus() {
            return status;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getUserid() {
            return userid;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setDf(String df) {
            this.df = df;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }
    }
}
