/*
 * Build-time constants for the package name, build type, version, debug flag, channel and SDK
 * keys; as static final values set from literals, they are inlined into every class that reads
 * them, so a changed value takes effect only after those classes are recompiled.
 */
package com.dalvilia.winppt;

public final class AppConstants {
    public static final String xiaomiAppId = "YOUR_XIAOMI_APP_ID";
    public static final String PACKAGE_NAME = "com.dalvilia.winppt";
    public static final String encodedKey = "xRAm7MEnqV5zTFNyDTsm2mpK5SecqTtbfb+QmW19EtziT3YaiBTCUHF1Ygxx45eWtoMTOblaS8ywnLkDzCio2/9VW3A0Rnru8fO0WzxcHkVvIvcUY9s5bn0AiAC8moGzYFwbLrDNYa5KlSn0Zs0JRmNzlrUAZZl4SQEFnIZIg5s8G0S0bJ5u95XywDqyQir+vwpGGKULPCp++ttcfelLBat7xXW3I9cT3MX1xU8YndeqA5yxWxg6KQcQMuCB+7h8wXli3gu12GUqo8oyOYMFGOJhuveRYmCFm6UeaRfjEt0=";
    public static final String BUILD_TYPE = "release";

    public static final String VERSION_NAME = "1.0.3";


    public static final boolean DEBUG_MODE = false;

    public static final String CHANNEL = "huawei";

    public static final String pushAppKey = "YOUR_PUSH_APP_KEY";
    public static final int envCode = 3;



}
