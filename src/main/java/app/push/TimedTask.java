/*
 * A Runnable that, when run, sends one request through RequestClient with the stored tag, handler
 * and name, passing null for two arguments and the fixed number 60000.
 */
package app.push;

import app.services.base.core.common.util.RequestClient;

public final class TimedTask implements Runnable {

        public final String tag;
        public final ResponseHandler listener;
        public final String name;

        public TimedTask(String tag, ResponseHandler listener, String name) {
            this.tag = tag;
            this.listener = listener;
            this.name = name;
        }

        @Override
        public void run() {
            RequestClient.makeRequest(tag, null, null, listener, 60000, name);
        }
}
