package interceptor;

import yb.e0_2;
import yb.y_2;

/**
 * An interceptor that does not change the request,
 *            but passes it on along a copy of the chain
 *
 */
public final class RequestPassThroughInterceptor extends Object implements y_2 {
    public static final RequestPassThroughInterceptor INSTANCE = new RequestPassThroughInterceptor();

    private RequestPassThroughInterceptor() {
        super();
    }

    @Override
    public e0_2 a(y_2.a_2 chain) {
        ec.g_2 realChain = (ec.g_2) chain;
        // mask 61 leaves every copy argument at its default except the second one
        return ec.g_2.d(realChain, 0, realChain.e().u(realChain), null, 0, 0, 0, 61, null).b(realChain.i());
    }
}
