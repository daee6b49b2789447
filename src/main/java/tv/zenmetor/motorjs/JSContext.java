/*
 * A subclass of the QuickJS JSContext that only forwards its native pointer, engine and runtime to
 * the library's constructor.
 */
package tv.zenmetor.motorjs;

import com.hippo.quickjs.android.JSRuntime;
import com.hippo.quickjs.android.QuickJS;

public class JSContext extends com.hippo.quickjs.android.JSContext {
    protected JSContext(long pointer, QuickJS quickJS, JSRuntime jsRuntime) {
        super(pointer, quickJS, jsRuntime);
    }
}
