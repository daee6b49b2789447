/*
 * Extends the QuickJS Android entry point so that its runtimes are this package's JSRuntime, and
 * declares the native stack-size setter that JSRuntime calls. The static block loads the
 * "zenmetor-motorjs" native library when the class initializes, and any Exception it throws is
 * only printed.
 */
package tv.zenmetor.motorjs;

public class QuickJS extends com.hippo.quickjs.android.QuickJS {
    protected QuickJS(Builder b) {
        super(b, false);
    }

    @Override
    public JSRuntime createJSRuntime() {
        long p = com.hippo.quickjs.android.QuickJS.createRuntime();
        // A zero pointer means the native runtime could not be created.
        if (p == 0) {
            throw new IllegalStateException("Cannot create JSRuntime instance");
        }
        return new JSRuntime(p, this);
    }

    /**
     * Overrides build so that a configured builder yields this subclass instead of the base
     * QuickJS.
     */
    public static class Builder extends com.hippo.quickjs.android.QuickJS.Builder {

        @Override
        public QuickJS build() {
            return new QuickJS(this);
        }
    }

    static native void setMaxStackSize(long pointer, int size);

    static {
        try {
            System.loadLibrary("zenmetor-motorjs");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
