/*
 * Holds the access token used to configure and initialize Gravity Engine.
 */
package com.dalvilia.winppt.utils;

public class GravityEngineConstants {
    public static final String ACCESS_TOKEN = "YOUR_GRAVITY_ENGINE_ACCESS_TOKEN";
}
