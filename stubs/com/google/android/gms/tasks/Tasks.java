// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): task factories.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.complete(result, null);
        return task;
    }

    public static <T> Task<T> forException(Exception exception) {
        Task<T> task = new Task<>();
        task.complete(null, exception);
        return task;
    }

    /** Completes successfully with the given tasks once every one of them has completed, failed or not. */
    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        List<Task<?>> all = new ArrayList<>(Arrays.asList(tasks));
        Task<List<Task<?>>> combined = new Task<>();
        if (all.isEmpty()) {
            combined.complete(all, null);
            return combined;
        }
        AtomicInteger left = new AtomicInteger(all.size());
        for (Task<?> task : all) {
            task.addOnCompleteListener(done -> {
                if (left.decrementAndGet() == 0) {
                    combined.complete(all, null);
                }
            });
        }
        return combined;
    }
}
