/*
 * Pairs a token refresh result with the RetryCallbackImpl that goes with it. Both fields are final
 * and can only be read.
 */
package nl.soldetor.delta.model.event;

import app.repository.TokenRefreshInterceptor;

import nl.soldetor.delta.data.call.RetryCallbackImpl;

public class OnErrorRefreshTokenEvent {

    private final TokenRefreshInterceptor.RefreshResult result;
    private final RetryCallbackImpl callback;

    /**
     * Neither argument is checked, so either getter may return null.
     */
    public OnErrorRefreshTokenEvent(TokenRefreshInterceptor.RefreshResult result, RetryCallbackImpl callback) {
        this.result = result;
        this.callback = callback;
    }

    public RetryCallbackImpl getCallback() {
        return callback;
    }

    public TokenRefreshInterceptor.RefreshResult getResult() {
        return result;
    }
}
