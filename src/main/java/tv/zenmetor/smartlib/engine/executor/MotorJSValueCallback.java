package tv.zenmetor.smartlib.engine.executor;

import com.hippo.quickjs.android.JSValue;

import java.util.concurrent.CountDownLatch;

/** A value the core script gives back later (a promise's result): callback receives it, waitCallback waits for it. */
public class MotorJSValueCallback {

    private final CountDownLatch called = new CountDownLatch(1);

    public void callback(JSValue value) {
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
