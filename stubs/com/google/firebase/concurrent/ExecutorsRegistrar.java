// Stand-in for Firebase common (com.google.firebase.concurrent): the shared executors, each made
// on first use.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsRegistrar {
    /** Background work. */
    public static final Lazy BG_EXECUTOR = new Lazy(Math.max(2, Runtime.getRuntime().availableProcessors()));
    /** Light, short tasks. */
    public static final Lazy LITE_EXECUTOR = new Lazy(1);

    private ExecutorsRegistrar() {
    }

    public static final class Lazy {
        private final int threads;
        private ScheduledExecutorService value;

        Lazy(int threads) {
            this.threads = threads;
        }

        /** Daemon threads, so that they never keep the process alive. */
        public synchronized ScheduledExecutorService get() {
            if (value == null) {
                value = Executors.newScheduledThreadPool(threads, runnable -> {
                    Thread thread = new Thread(runnable, "firebase-executor");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            return value;
        }
    }
}
