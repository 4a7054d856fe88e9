/*
 * Read-only order holder for both pay clients; which fields are filled depends on the client the
 * order was made for, and the rest stay null.
 */
package com.dalvilia.winppt.network.bean.mine;

/**
 * An order made by the server: its number, and what the pay client needs. For WeChat: merchant
 * id, nonce, timestamp, sign and paydata.prepayId; for Alipay: the order string in paydata.body.
 */
public class WXPayData {

    private String outtradeno;
    private String mchId;
    private String nonceStr;
    private String timestamp;
    private String sign;
    /**
     * Holds the client-specific part; check it for null before reading prepayId or body.
     */
    private PayData paydata;

    public String getOuttradeno() {
        return outtradeno;
    }

    public String getMchId() {
        return mchId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public PayData getPaydata() {
        return paydata;
    }

    public static class PayData {
        private String prepayId;
        private String body;

        public String getPrepayId() {
            return prepayId;
        }

        public String getBody() {
            return body;
        }
    }
}
