/*
 * Holds the payment order returned for an order command, read through getData.
 */
package com.dalvilia.winppt.network.bean.mine;

/**
 * Answer of the order commands 10401 (WeChat) and 10402 (Alipay): the order under data.
 */
public class WXPayRsp {

    private WXPayData data;

    public WXPayData getData() {
        return data;
    }
}
