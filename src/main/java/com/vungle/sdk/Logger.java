/*
 * Sends each message at info level to Android's log under the caller's tag.
 */
package com.vungle.sdk;

import android.util.Log;

/**
 * Writes the service's messages to Android's log.
 */
final class Logger {
    private Logger() {
    }

    static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
