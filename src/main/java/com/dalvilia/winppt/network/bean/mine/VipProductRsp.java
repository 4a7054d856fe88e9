/*
 * Read-only list wrapper; data is null when the answer has no products field.
 */
package com.dalvilia.winppt.network.bean.mine;

import java.util.List;

/**
 * Answer of command 10201: the products on sale under data.
 */
public class VipProductRsp {

    private List<VipProducts> data;

    public List<VipProducts> getData() {
        return data;
    }
}
