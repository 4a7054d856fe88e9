package lib.android.paypal.com.magnessdk.network;

/**
 * Server network region given to {@code SdkConfig.Builder#setNetwork}.
 */
public class NetworkRegion {
}
