/*
 * Stands in for tracking.EventTracker, the app's entry to an ad-attribution analytics service
 * (not served). Analytics is not rebuilt: this plain stand-in records nothing and sends nothing.
 */
package tracking;

/**
 * Reports conversion events (the app's registration, purchases) to the attribution service.
 */
public class EventTracker {

    /**
     * Starts the service for the app key; with no service here, nothing is started.
     */
    public static void init(String appKey, boolean debug) {
    }

    /**
     * Reports a purchase: its type, name and id, the count, the pay channel, the currency, whether
     * it succeeded and the amount. Dropped here.
     */
    public static void trackPurchase(String type, String name, String id, int count, String channel,
                                     String currency, boolean success, int amount) {
    }
}
