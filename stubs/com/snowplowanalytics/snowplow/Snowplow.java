/*
 * Stands in for com.snowplowanalytics.snowplow.Snowplow, the entry point of the Snowplow Android
 * tracker's v2 API (only the old 1.x tracker is served). Analytics is not rebuilt: nothing here
 * creates a tracker or sends an event, so no namespace has a tracker and callers take their
 * "tracker is null" path.
 */
package com.snowplowanalytics.snowplow;

import com.snowplowanalytics.snowplow.controller.TrackerController;

/**
 * Looks up trackers by namespace.
 */
public final class Snowplow {

    private Snowplow() {
    }

    /**
     * The tracker created under this namespace, or null: none is ever created here.
     */
    public static TrackerController getTracker(String namespace) {
        return null;
    }
}
