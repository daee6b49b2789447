package app.ui2;

import yb.y_2;

public class VersionHeaderInterceptor implements y_2 {

    @Override
    public yb.e0_2 a(yb.y_2.a_2 chain) {
        yb.c0_2.a_2 builder = chain.a().i();
        builder.a( "X-Response-Version",  "4.5");
        return chain.b(builder.b());
    }
}
