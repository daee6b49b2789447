package com.hippo.quickjs.android;

/** Stand-in for QuickJS for Android's runtime (see QuickJS): it makes contexts, each a Rhino scope. */
public class JSRuntime implements java.io.Closeable {

    protected final long pointer;
    protected final QuickJS quickJS;
    private boolean closed;

    protected JSRuntime(long pointer, QuickJS quickJS) {
        this.pointer = pointer;
        this.quickJS = quickJS;
    }

    public synchronized JSContext createJSContext() {
        checkClosed();
        return new JSContext(QuickJS.createContext(pointer), quickJS, this);
    }

    protected void checkClosed() {
        if (closed) {
            throw new IllegalStateException("The JSRuntime is closed");
        }
    }

    @Override
    public synchronized void close() {
        closed = true;
    }
}
