// Stand-in for the UI framework: the network queue, one daemon worker thread.
package com.codename1.d;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs requests one at a time on a network thread.
 */
public class m {
    private static final m instance = new m();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "network");
        t.setDaemon(true);
        return t;
    });

    public static m e() {
        return instance;
    }

    /**
     * Queues the request and returns at once.
     */
    public void b(d req) {
        worker.execute(req::f);
    }

    /**
     * Queues the request and returns when it has finished.
     */
    public void c(d req) {
        Future<?> done = worker.submit(req::f);
        try {
            done.get();
        } catch(InterruptedException err) {
            Thread.currentThread().interrupt();
        } catch(ExecutionException err) {
            k.a("Request failed: " + err.getCause());
        }
    }
}
