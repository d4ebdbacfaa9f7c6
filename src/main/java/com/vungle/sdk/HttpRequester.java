/*
 * Issues a blocking GET for a URL and waits only for the response status, logging any I/O failure
 * under the shared tag.
 */
package com.vungle.sdk;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class HttpRequester {
    private HttpRequester() {
    }

    /**
     * Blocks until the server answers. A failure is logged, not thrown, so the service goes on.
     */
    static void sendGet(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Reading the status sends the request and waits for the reply; the body is never
                // read.
                connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Logger.log(SdkConstants.LOG_TAG, "GET " + url + " failed: " + e);
        }
    }
}
