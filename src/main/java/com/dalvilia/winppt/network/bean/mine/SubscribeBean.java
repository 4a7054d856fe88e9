/*
 * A Serializable record of one subscription order, using text fields only, including the status
 * code and order id noted below.
 */
package com.dalvilia.winppt.network.bean.mine;

import java.io.Serializable;

public class SubscribeBean implements Serializable {
    public String deducttime;
    public String title;
    public String quantity;
    public String fee;

    //订阅时间
    public String time;

    //订阅状态：1有效、2已过期或退订
    public String status;

    //订单ID
    public String id;
}
