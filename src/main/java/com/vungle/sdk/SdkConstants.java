/*
 * Holds the one log tag that request failures use and tests filter by.
 */
package com.vungle.sdk;

final class SdkConstants {
    static final String LOG_TAG = "Program";

    private SdkConstants() {
    }
}
