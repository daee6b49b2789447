package nl.soldetor.delta.model.event;

import app.repository.p_2;

import nl.soldetor.delta.data.call.RetryCallbackImpl;

public class OnErrorRefreshTokenEvent {

    private final p_2.b_2 result;
    private final RetryCallbackImpl callback;

    public OnErrorRefreshTokenEvent(p_2.b_2 result, RetryCallbackImpl callback) {
        this.result = result;
        this.callback = callback;
    }

    public RetryCallbackImpl getCallback() {
        return callback;
    }

    public p_2.b_2 getResult() {
        return result;
    }
}
