/*
 * Wraps an ApiResponse typed with LoginResponse in one mutable field with a getter and setter.
 */
package nl.soldetor.delta.model.event;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

public class OpenLoginErrorEvent {

    /**
     * The whole ApiResponse is kept, so a receiver reads any details from it directly; null is not
     * rejected.
     */
    private ApiResponse<LoginResponse> loginResponseError;

    public OpenLoginErrorEvent(ApiResponse<LoginResponse> loginResponseError) {
        this.loginResponseError = loginResponseError;
    }

    public ApiResponse<LoginResponse> getLoginResponseError() {
        return loginResponseError;
    }

    public void setLoginResponseError(ApiResponse<LoginResponse> loginResponseError) {
        this.loginResponseError = loginResponseError;
    }
}
