package lib.android.paypal.com.magnessdk;

/**
 * Only the constant itself is kept, so code must compare constants rather than read a number back.
 */
public enum Environment2 {
    LIVE(1),
    SANDBOX(2);

    // The numeric value is accepted but not stored.
    Environment2(int value) {}
}
