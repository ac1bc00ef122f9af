// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): a small working task.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The outcome of an operation: incomplete, then complete with a result or an exception. Listeners
 * added before completion run on the completing thread; those added after run at once.
 */
public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    Task() {
    }

    /** Completes the task once; the waiting listeners then run, in the order they were added. */
    final void complete(TResult value, Exception error) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    private void whenComplete(Runnable runnable) {
        synchronized (this) {
            if (!complete) {
                waiting.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Throws a plain RuntimeException around the failure, where the library throws its
            // RuntimeExecutionException subclass.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // The library posts this listener to the main thread; here it runs on the completing
        // thread, or at once on the caller's.
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    /**
     * The activity only scopes the listener in the real library; here it runs as the one above. The
     * listener may take any supertype, so Kotlin callers can pass raw-typed listeners.
     */
    @SuppressWarnings("unchecked")
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<? super TResult> listener) {
        return addOnCompleteListener((OnCompleteListener<TResult>) listener);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (isSuccessful()) {
                listener.onSuccess(getResult());
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        whenComplete(() -> {
            if (!isSuccessful()) {
                listener.onFailure(getException());
            }
        });
        return this;
    }

    /**
     * Once this task completes, runs the continuation on the executor; the returned task completes
     * as the task that the continuation returns does.
     */
    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> executor.execute(() -> {
            Task<R> inner;
            try {
                inner = continuation.then(this);
            } catch (Exception e) {
                next.complete(null, e);
                return;
            }
            if (inner == null) {
                next.complete(null, new NullPointerException("Continuation returned null"));
                return;
            }
            inner.addOnCompleteListener(done -> next.complete(done.isSuccessful() ? done.getResult() : null, done.getException()));
        }));
        return next;
    }
}
