/*
 * Read-only quantities held as boxed types, so each may be null when the answer omits it; unbox
 * only after a null check.
 */
package com.dalvilia.winppt.network.bean.mine;

/**
 * Remaining quantities of one sell group (group 3 holds the points): free, bought and oil.
 */
public class Numberdetail {

    /**
     * Compare with equals or intValue, since == on Integer compares references for values outside
     * the cache.
     */
    private Integer sellgroup;
    private Double remainingfree;
    private Double remainingquantity;
    private Double oil;

    public Integer getSellgroup() {
        return sellgroup;
    }

    public Double getRemainingfree() {
        return remainingfree;
    }

    public Double getRemainingquantity() {
        return remainingquantity;
    }

    public Double getOil() {
        return oil;
    }
}
