package interceptor;

import okhttp3.Response;
import okhttp3.Interceptor;

/**
 * An interceptor that does not change the request,
 *            but passes it on along a copy of the chain
 *
 */
public final class RequestPassThroughInterceptor extends Object implements Interceptor {
    public static final RequestPassThroughInterceptor INSTANCE = new RequestPassThroughInterceptor();

    private RequestPassThroughInterceptor() {
        super();
    }

    @Override
    public Response a(Interceptor.Chain chain) {
        ec.g_2 realChain = (ec.g_2) chain;
        // mask 61 leaves every copy argument at its default except the second one
        return ec.g_2.d(realChain, 0, realChain.e().u(realChain), null, 0, 0, 0, 61, null).b(realChain.i());
    }
}
