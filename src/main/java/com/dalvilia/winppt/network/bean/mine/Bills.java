/*
 * Models a billing history response: an outer status and description plus a list of HistoryBean
 * records, one per bill. Every record field is a String as sent, so amounts, times and type codes
 * must be parsed by whoever uses them. Each record also carries an isExpanded flag that has no key
 * in the response and only tracks whether its row is shown expanded. getDescription is the one
 * accessor with logic, falling back from description to desc.
 */
package com.dalvilia.winppt.network.bean.mine;

import com.dalvilia.winppt.utils.StringUtil;

import java.util.List;

public class Bills {

    /**
     * descinfo : success
     * status : ok
     * history : [{"userid":"845","bill_id":"2001000360202301127107445625","appid":"3450","id":"12","desc":"充值会员","description":"","fee":"49","time":"1673448728","from_desc":"支付宝支付","type":"3","deducttime":"","state":"4","quantity":"","aiimg_num":"","id_card":"","name":"","phone":"","enterprise_phone":"","email":"","state_msg":"订阅续费","lvl":"","header_title":"","header_type":"1","tax_id":"","enterprise_address":"","open_bank":"","bank_account":""}]
     */

    private String descinfo;
    /**
     * Text status of the whole response, ok in the sample.
     */
    private String status;
    /**
     * Stays null when the response has no history key, so check it before iterating.
     */
    private List<HistoryBean> history;

    public String getDescinfo() {
        return descinfo;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<HistoryBean> getHistory() {
        return history;
    }

    public String getStatus() {
        return status;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One bill record. Field names keep the underscores of the sample keys, so each field lines up
     * with one key of the response.
     */
    public static class HistoryBean {
        /**
         * userid : 845
         * bill_id : 2001000360202301127107445625
         * appid : 3450
         * id : 12
         * desc : 充值会员
         * description :
         * fee : 49
         * time : 1673448728
         * from_desc : 支付宝支付
         * type : 3
         * deducttime :
         * state : 4
         * quantity :
         * aiimg_num :
         * id_card :
         * name :
         * phone :
         * enterprise_phone :
         * email :
         * state_msg : 订阅续费
         * lvl :
         * header_title :
         * header_type : 1
         * tax_id :
         * enterprise_address :
         * open_bank :
         * bank_account :
         */


        // ========== UI 控制字段 ==========
        private boolean isExpanded = false; // 默认不展开


        /**
         * From here on, the fields mirror response keys. The isExpanded flag above has no
         * counterpart in the sample, so it starts false.
         */
        private String userid;
        /**
         * Kept as a string, which holds the long digit id in the sample without any loss.
         */
        private String bill_id;
        private String appid;
        private String id;
        private String desc;
        private String description;
        /**
         * Amount as text, "49" in the sample, so any arithmetic needs parsing first.
         */
        private String fee;
        /**
         * Time value in the text form it was sent; this class does no conversion.
         */
        private String time;
        private String from_desc;
        /**
         * Type code kept as text, "3" in the sample.
         */
        private String type;
        private String deducttime;
        /**
         * State code kept as text; state_msg beside it carries text for the same record.
         */
        private String state;
        private String quantity;
        private String aiimg_num;
        private String id_card;
        private String name;
        private String phone;
        private String enterprise_phone;
        private String email;
        private String state_msg;
        private String lvl;
        private String header_title;
        private String header_type;
        private String tax_id;
        private String enterprise_address;
        private String open_bank;
        private String bank_account;
        /**
         * tradeno, video_duration, title and status do not appear in the sample response, and they
         * stay null unless a response carries them.
         */
        private String tradeno;
        private String video_duration;

        private String title;


        /**
         * This class has no setter for this field, so nothing here assigns it after construction.
         */
        private String status;//1有效，0无效
        public String getUserid() {
            return userid;
        }

        public String getBill_id() {
            return bill_id;
        }

        public String getAppid() {
            return appid;
        }

        public String getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * For a record whose description is empty, both getDescription and getDesc return desc.
         * setDescription still stores the raw value, so the fallback happens only on read.
         */
        public String getDescription() {
            if (StringUtil.isEmpty(description)) {
                // description 为空时退回 desc
                return desc;
            }
            return description;
        }

        public String getFee() {
            return fee;
        }

        public String getTime() {
            return time;
        }

        public String getFrom_desc() {
            return from_desc;
        }

        public String getType() {
            return type;
        }

        public String getDeducttime() {
            return deducttime;
        }

        public String getState() {
            return state;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getAiimg_num() {
            return aiimg_num;
        }

        public String getId_card() {
            return id_card;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getEnterprise_phone() {
            return enterprise_phone;
        }

        public String getEmail() {
            return email;
        }

        public String getState_msg() {
            return state_msg;
        }

        public String getLvl() {
            return lvl;
        }

        public String getHeader_title() {
            return header_title;
        }

        public String getHeader_type() {
            return header_type;
        }

        public String getTax_id() {
            return tax_id;
        }

        public String getEnterprise_address() {
            return enterprise_address;
        }

        public String getOpen_bank() {
            return open_bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getTradeno() {
            return tradeno;
        }

        public String getVideo_duration() {
            return video_duration;
        }

        public String getTitle() {
            return title;
        }


        public String getStatus() {
            return status;
        }

        /**
         * This is UI state only: it is read here and changed through setExpanded, and it starts
         * false for every new record.
         */
        public boolean isExpanded() { // 注意：boolean 类型的 getter 通常以 is 开头
            return isExpanded;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setFrom_desc(String from_desc) {
            this.from_desc = from_desc;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDeducttime(String deducttime) {
            this.deducttime = deducttime;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setAiimg_num(String aiimg_num) {
            this.aiimg_num = aiimg_num;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setEnterprise_phone(String enterprise_phone) {
            this.enterprise_phone = enterprise_phone;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setState_msg(String state_msg) {
            this.state_msg = state_msg;
        }

        public void setLvl(String lvl) {
            this.lvl = lvl;
        }

        public void setHeader_title(String header_title) {
            this.header_title = header_title;
        }

        public void setHeader_type(String header_type) {
            this.header_type = header_type;
        }

        public void setTax_id(String tax_id) {
            this.tax_id = tax_id;
        }

        public void setEnterprise_address(String enterprise_address) {
            this.enterprise_address = enterprise_address;
        }

        public void setOpen_bank(String open_bank) {
            this.open_bank = open_bank;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
        }

        public void setVideo_duration(String video_duration) {
            this.video_duration = video_duration;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Changes only the display flag; none of the bill data is touched.
         */
        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

    }
}
