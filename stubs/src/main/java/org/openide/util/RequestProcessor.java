/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs posted tasks one after another on a background thread. */
public final class RequestProcessor {
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Request processor");
        thread.setDaemon(true);
        return thread;
    });

    private RequestProcessor() {
    }

    public static void postRequest(Runnable task) {
        QUEUE.execute(task);
    }
}
