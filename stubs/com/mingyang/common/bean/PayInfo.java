/*
 * Stands in for the pay-info bean of the private com.mingyang.common library (not served), as
 * AppConfigManager.getPayInfo() hands it to PayTracker: the fee and trade number of the last
 * purchase that ReportManager.reportPurchase was told about.
 */
package com.mingyang.common.bean;

/**
 * Fee (in yuan, as text) and trade number of the last reported purchase.
 */
public class PayInfo {

    private String fee;
    private String out_trade_no;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
