/*
 * Read-only product parsed from JSON, with prices of mixed types: realprice is text, while
 * orginalprice is a boxed Integer that may be null.
 */
package com.dalvilia.winppt.network.bean.mine;

/**
 * One product on sale: its id and name, the title shown, the price paid and the original price,
 * whether it renews itself (issubscribe 1), and what it gives (quantity of points, duration).
 */
public class VipProducts {

    private String productid;
    private String productname;
    private String title;
    private String realprice;
    private Integer orginalprice;
    /**
     * Primitive, so a missing field reads as 0, which means not renewing.
     */
    private int issubscribe;
    private int quantity;
    /**
     * Boxed, so it is null when the answer omits it; check it before unboxing.
     */
    private Integer duration;

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getTitle() {
        return title;
    }

    public String getRealprice() {
        return realprice;
    }

    public Integer getOrginalprice() {
        return orginalprice;
    }

    public int getIssubscribe() {
        return issubscribe;
    }

    public int getQuantity() {
        return quantity;
    }

    public Integer getDuration() {
        return duration;
    }
}
