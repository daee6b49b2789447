package tv.zenmetor.smartlib.engine.executor;

import java.util.concurrent.CountDownLatch;

/** A string the core script gives back later: callback receives it, waitCallback waits for it. */
public class MotorJSStringCallback {

    private final CountDownLatch called = new CountDownLatch(1);

    public void callback(String value) {
        called.countDown();
    }

    public void waitCallback() {
        try {
            called.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
