/*
 * Calls onHandleIntent directly on a Robolectric-built service and judges it by entries under the
 * shared log tag and by paths a local HTTP server records. Unknown or absent actions must each log
 * once, a null intent and sessionStart must log nothing, and httpGet must request its data URI,
 * skip intents without one, and log once when the server is gone.
 */
package com.vungle.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VungleIntentServiceTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own created service.
     */
    private final VungleIntentService service =
            Robolectric.buildService(VungleIntentService.class).create().get();

    private List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogsForTag(SdkConstants.LOG_TAG);
    }

    @Test
    public void logsUnknownAndMissingActions() {
        service.onHandleIntent(new Intent("noSuchAction"));
        service.onHandleIntent(new Intent());
        assertEquals(2, logs().size());
        assertTrue(logs().get(0).msg.startsWith("Unknown intent"));
        assertTrue(logs().get(1).msg.startsWith("Unknown intent"));
    }

    @Test
    public void nullIntentAndRegisteredActionLogNothing() {
        service.onHandleIntent(null);
        service.onHandleIntent(new Intent("sessionStart"));
        assertTrue(logs().isEmpty());
    }

    @Test
    public void httpGetSendsEachDataUriAndLogsFailures() throws Exception {
        List<String> received = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().toString());
            // A 204 status with length -1 sends no body, so the client's status read returns at
            // once.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            service.onHandleIntent(new Intent("httpGet", Uri.parse(base + "/first")));
            service.onHandleIntent(new Intent("httpGet"));
            service.onHandleIntent(new Intent("httpGet", Uri.parse(base + "/second?a=1")));
        } finally {
            server.stop(0);
        }
        assertEquals(List.of("/first", "/second?a=1"), received);
        assertTrue(logs().isEmpty());

        // The server is already stopped, so this request fails and must be logged rather than
        // thrown.
        service.onHandleIntent(new Intent("httpGet", Uri.parse(base + "/gone")));
        assertEquals(1, logs().size());
    }
}
