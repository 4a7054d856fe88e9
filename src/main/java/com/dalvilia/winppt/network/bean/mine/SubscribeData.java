/*
 * Wraps a subscription list response: status, message and one SubscribeBean for each element of
 * data.
 */
package com.dalvilia.winppt.network.bean.mine;

import java.util.List;

public class SubscribeData {

    /**
     * status : ok
     * data : [{"id":"3601","userid":"1140","power_num":"/","call_num":"500","add_call_num":"/","period":"1","title":"尊享版","fee":"423.14","payurl":"","address":"","phone":"","time":"2022-04-27 14:31:37","status":"1","expiretime":"1","deducttime":"2032-04-28 14:31:37"},{"id":"3437","userid":"1140","power_num":"/","call_num":"0","add_call_num":"0","period":"1","title":"尊享版","fee":"4231.4","payurl":"","address":"","phone":"","time":"2022-01-17 09:51:03","status":"0","expiretime":"2022-04-16","deducttime":""}]
     */


    public String status;
    /**
     * Sample keys such as userid, call_num or period have no matching field in SubscribeBean.
     */
    public List<SubscribeBean> data;
    public String message;
}
