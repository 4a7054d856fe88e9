/*
 * Holds a QR code string with its lifetime and turns that lifetime into an absolute expiry time.
 */
package com.dalvilia.winppt.network.bean.mine;

public class WxQrCodeBean {
    private int expire_in;
    private long expire_time;

    private String qr_code;

    public int getExpire_in() {
        return expire_in;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setExpire_in(int expire_in) {
        this.expire_in = expire_in;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    /**
     * Sets expire_time to now plus expire_in read as seconds; with expire_in 60, that is the
     * current millisecond time plus 60000. Call this after expire_in is filled, otherwise the
     * expiry equals now.
     */
    public void initExpireTime() {
        expire_time = System.currentTimeMillis() + expire_in * 1000;

    }
}
