/*
 * Receives intents on the IntentService worker thread, one at a time, and dispatches each by its
 * action string to a handler singleton looked up in a map built at construction. The httpGet
 * handler forwards the intent's data URI to an HTTP GET. Unknown actions are logged, and null
 * intents are ignored.
 */
package com.vungle.sdk;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class VungleIntentService extends IntentService {
    /**
     * Action string to shared handler; filled in the constructor and only read afterwards in
     * onHandleIntent.
     */
    private Map<String, IntentHandler> handlers;

    public VungleIntentService() {
        super("VungleIntentService");
        // Must run here, because onHandleIntent reads handlers without a null check.
        registerHandlers();
    }

    /**
     * Each call builds a fresh map, and a repeated key would overwrite the earlier handler.
     */
    void registerHandlers() {
        this.handlers = new HashMap<>();
        this.handlers.put("httpGet", HttpGetHandler.INSTANCE);
        this.handlers.put("sessionStart", SessionStartHandler.INSTANCE);
        this.handlers.put("sessionEnd", SessionEndHandler.INSTANCE);
        this.handlers.put("requestAd", RequestAdHandler.INSTANCE);
        this.handlers.put("reportAd", ReportAdHandler.INSTANCE);
        this.handlers.put("unfilled", UnfilledHandler.INSTANCE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The platform can pass a null intent, and such calls are dropped without logging.
        if (intent != null) {
            String action = intent.getAction();
            // A null action also yields null, since no null key is registered, so it is logged as
            // unknown.
            IntentHandler handler = this.handlers.get(action);
            if (handler == null) {
                Logger.log(SdkConstants.LOG_TAG, "Unknown intent " + intent);
            } else {
                handler.handle(intent);
            }
        }
    }

    static class HttpGetHandler implements IntentHandler {
        /**
         * Handlers hold no state, so one eagerly created instance serves every intent.
         */
        private static final HttpGetHandler INSTANCE = new HttpGetHandler();

        private HttpGetHandler() {
        }

        @Override
        public void handle(Intent intent) {
            Uri uri = intent.getData();
            // An intent without a data URI is skipped rather than sending a request.
            if (uri != null) {
                HttpRequester.sendGet(uri.toString());
            }
        }
    }

    static class SessionStartHandler implements IntentHandler {
        private static final SessionStartHandler INSTANCE = new SessionStartHandler();

        private SessionStartHandler() {
        }

        @Override
        public void handle(Intent intent) {
        }
    }

    static class SessionEndHandler implements IntentHandler {
        private static final SessionEndHandler INSTANCE = new SessionEndHandler();

        private SessionEndHandler() {
        }

        @Override
        public void handle(Intent intent) {
        }
    }

    static class RequestAdHandler implements IntentHandler {
        private static final RequestAdHandler INSTANCE = new RequestAdHandler();

        private RequestAdHandler() {
        }

        @Override
        public void handle(Intent intent) {
        }
    }

    static class ReportAdHandler implements IntentHandler {
        private static final ReportAdHandler INSTANCE = new ReportAdHandler();

        private ReportAdHandler() {
        }

        @Override
        public void handle(Intent intent) {
        }
    }

    static class UnfilledHandler implements IntentHandler {
        private static final UnfilledHandler INSTANCE = new UnfilledHandler();

        private UnfilledHandler() {
        }

        @Override
        public void handle(Intent intent) {
        }
    }

    /**
     * Called on the service's worker thread with a non-null intent whose action matched a
     * registered key.
     */
    interface IntentHandler {
        void handle(Intent intent);
    }
}
