/*
 * Stands in for com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo of the Xiaomi game SDK (not
 * served): what MiCommplatform.miUniPay is asked to charge.
 */
package com.xiaomi.gamecenter.appjoint.entry;

public class MiBuyInfo {

    private String productCode;
    private int quantity;
    private String cpOrderId;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }
}
