/*
 * Lets a test wait on the app's asynchronous work. until polls a condition, future waits for a
 * future to finish and returns its value, and live waits for an observed LiveData value that
 * passes a predicate. future and live both go through until, which runs the main looper's queued
 * tasks before each check, so callbacks posted there can meet the condition.
 */
package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import java9.util.concurrent.CompletableFuture;

/** Waits in a Robolectric test for what the app delivers on its main thread, running that thread meanwhile. */
public final class Await {

    private Await() {
    }

    public static void until(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    public static <T> T future(CompletableFuture<T> future) {
        until(future::isDone);
        return future.join();
    }

    public static <T> T live(LiveData<T> data, Predicate<T> wanted) {
        AtomicReference<T> seen = new AtomicReference<>();
        Observer<T> observer = seen::set;
        data.observeForever(observer);
        try {
            // A null value never counts, so the predicate is never called with null.
            until(() -> seen.get() != null && wanted.test(seen.get()));
            return seen.get();
        } finally {
            data.removeObserver(observer);
        }
    }
}
