/*
 * Stands in for com.snowplowanalytics.snowplow.controller.TrackerController of the Snowplow
 * Android tracker's v2 API (only the old 1.x tracker is served): the members the app and the
 * com.mingyang.common stand-in call. No implementation exists here, since no tracker is created.
 */
package com.snowplowanalytics.snowplow.controller;

/**
 * Controls one tracker.
 */
public interface TrackerController {

    void setAppId(String appId);

    /**
     * Stops sending events until resume.
     */
    void pause();

    void resume();
}
