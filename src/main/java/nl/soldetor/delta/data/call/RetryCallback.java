package nl.soldetor.delta.data.call;

import java.io.IOException;

import yb.e0_2;
import yb.e_2;
import yb.f_2;

public interface RetryCallback extends f_2 {
    void onRetry();

    @Override
    void onFailure(e_2 call, IOException e);

    @Override
    void onResponse(e_2 call, e0_2 response);
}
