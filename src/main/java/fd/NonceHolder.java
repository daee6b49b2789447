package fd;

import java.util.concurrent.CountDownLatch;

/** The ad nonce being made by the PAL SDK: getNonce waits (up to 3 s) until setNonce gives it (null when it failed). */
public class NonceHolder {

    private final CountDownLatch done = new CountDownLatch(1);
    private volatile String nonce;

    public void setNonce(String nonce) {
        this.nonce = nonce;
        done.countDown();
    }

    public String getNonce() {
        try {
            done.await(3, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return nonce;
    }
}
