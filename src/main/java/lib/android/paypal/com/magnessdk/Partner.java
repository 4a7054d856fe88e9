/*
 * Pairs each partner brand with a fixed integer code, which getCode returns; DEFAULT carries -1.
 */
package lib.android.paypal.com.magnessdk;

public enum Partner {
    DEFAULT(-1),
    PAYPAL(10),
    EBAY(11),
    BRAINTREE(12);

    private int code;

    Partner(int brandCode) {
        this.code = brandCode;
    }

    public int getCode() {
        return code;
    }
}
