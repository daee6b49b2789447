/*
 * A screen for a failed token refresh. newInstance stores the refresh result and the call to retry
 * in its arguments. Try again shows a loader, disables its button and observes a refresh from the
 * auth repository. A successful answer retries the stored call, if any, then calls attachToHost. A
 * failed one only re-enables the button. Back press, the back button and go to login also call
 * attachToHost.
 */
package errorscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.repository.AuthRepository;
import app.repository.TokenRefreshInterceptor;
import app.ui.binding.RefreshTokenErrorBinding;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

import nl.soldetor.delta.data.call.RetryCallbackImpl;

/**
 * Shown when the session's token could not be refreshed: "try again" refreshes it and, when that works,
 * sends the call that failed again (not offered when the server refused the refresh token); "go to login"
 * opens the login screen.
 */
public class ErrorFragment extends BaseFragment {

    private static final String ARG_RESULT = "refresh_result";
    private static final String ARG_CALLBACK = "retry_callback";

    /**
     * Package-private so that ErrorFragment_MembersInjector can set them. They stay null until it
     * does.
     */
    AuthRepository authRepository;
    Navigator navigator;

    private RefreshTokenErrorBinding binding;

    /**
     * The result goes in as a Serializable and the callback as a Parcelable, so both survive with
     * the arguments when the fragment is recreated.
     */
    public static ErrorFragment newInstance(TokenRefreshInterceptor.RefreshResult result, RetryCallbackImpl callback) {
        ErrorFragment fragment = new ErrorFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RESULT, result);
        args.putParcelable(ARG_CALLBACK, callback);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Back acts like the back button and reports itself as handled.
     */
    @Override
    public boolean handlesBackPress() {
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RefreshTokenErrorBinding.inflate(inflater, container, false);
        binding.loader.hide();
        // A refresh token the server refused can't be tried again: only logging in helps
        TokenRefreshInterceptor.RefreshResult result = (TokenRefreshInterceptor.RefreshResult) getSafeArguments().getSerializable(ARG_RESULT);
        // A missing result reads as null and leaves the button shown.
        binding.tryAgainButton.setVisibility(result == TokenRefreshInterceptor.RefreshResult.UN_REFRESH_ABLE ? View.GONE : View.VISIBLE);
        binding.backButton.setOnClickListener(view -> attachToHost());
        binding.tryAgainButton.setOnClickListener(view -> tryAgain());
        binding.goToLoginButton.setOnClickListener(view -> goToLogin());
        return binding.getRoot();
    }

    private void tryAgain() {
        binding.loader.show();
        // Stays disabled until the answer comes, so one tap starts one refresh.
        binding.tryAgainButton.setEnabled(false);
        // Observing with the view's lifecycle keeps an answer from reaching the binding of a
        // destroyed view.
        authRepository.refreshLiveData().observe(getViewLifecycleOwner(), this::onRefreshed);
    }

    private void onRefreshed(ApiResponse<LoginResponse> response) {
        binding.loader.hide();
        binding.tryAgainButton.setEnabled(true);
        // On failure the screen stays up with the button usable again.
        if (response.isSuccessful()) {
            RetryCallbackImpl callback = getSafeArguments().getParcelable(ARG_CALLBACK);
            if (callback != null) {
                callback.onRetry();
            }
            attachToHost();
        }
    }

    private void goToLogin() {
        attachToHost();
        navigator.openLogin(false);
    }
}
