/*
 * Extends the QuickJS Android runtime so that the contexts it creates are this package's JSContext
 * type, and adds a native stack-size limit for the runtime.
 */
package tv.zenmetor.motorjs;

public class JSRuntime extends com.hippo.quickjs.android.JSRuntime {
    protected JSRuntime(long pointer, QuickJS quickJS) {
        super(pointer, quickJS);
    }
    @Override
    public synchronized JSContext createJSContext() {
        checkClosed();
        long pointerContext = com.hippo.quickjs.android.QuickJS.createContext(pointer);
        // A zero pointer from the native call means context creation failed, so no wrapper is
        // built around it.
        if (pointerContext == 0) {
            throw new IllegalStateException("Cannot create JSContext instance");
        }
        return new JSContext(pointerContext, quickJS, this);
    }
    public synchronized void setMaxStackSize(int size) {
        checkClosed();
        // Accepts only positive sizes or -1. For example, 0 and -5 throw, while -1 and 1024 reach
        // the native setter.
        if (size == 0 || size < -1) {
            throw new IllegalArgumentException("Only positive number and -1 are accepted as malloc limit");
        }
        QuickJS.setMaxStackSize(pointer, size);
    }
}
