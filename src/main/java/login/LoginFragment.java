/*
 * Collects an email and password, asks the view model to log in, and reports the outcome through
 * snackbars and sticky bus events. A tap on the login button, or most keyboard actions in the
 * password field, runs attemptLogin. It validates the input, shows a loader and overlay, and then
 * calls the view model. The login-result observer loads the user session on success or picks a
 * snackbar by status code. The loading-state observer then posts LoginSuccessfulEvent on DONE or
 * shows a generic error on ERROR. Typing dismisses any open snackbar, and back or the back button
 * hides the keyboard and returns to the host.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.ui.binding.LoginBinding;
import app.ui2.ArgsBuilder;
import app.ui2.ResourceProvider;

import com.google.android.material.snackbar.Snackbar;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

import nl.caiway.R;
import nl.soldetor.delta.model.event.LoginSuccessfulEvent;
import nl.soldetor.delta.model.event.OpenLoginErrorEvent;

import org.greenrobot.eventbus.EventBus;

import state.LoadingState;

import org.apache.commons.lang3.StringUtils;

/**
 * A login screen that signs the user in with the entered credentials.
 */
public class LoginFragment extends BaseFragment {

    /**
     * Both flags are stored under the keys onCreateView reads; a missing key reads as false.
     */
    public static LoginFragment newInstance(boolean isLoginRequired, boolean isPairDevice) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(new ArgsBuilder()
            .putBoolean("ARG_LOGIN_REQUIRED", isLoginRequired)
            .putBoolean("ARG_IS_PAIR_DEVICE", isPairDevice)
            .build());

        return fragment;
    }

    //region Lifecycle

    private LoginBinding binding;

    public LoginViewModel viewModel;

    /**
     * Dependency injection.
     */

    //region Dependencies

    boolean autoLogin;
    /**
     * These dependencies are never assigned in this class and must be set before onCreateView,
     * which uses stringProvider and viewModelFactory.
     */
    ResourceProvider stringProvider;
    Navigator analytics;
    ViewModelProvider.Factory viewModelFactory;

    //endregion

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginBinding.inflate(inflater, container, false);

        // The flags are re-read each time the view is created, so postLoginSuccess always sees the
        // values passed to newInstance.
        loginRequired = getSafeArguments().getBoolean("ARG_LOGIN_REQUIRED", false);
        isPairDevice = getSafeArguments().getBoolean("ARG_IS_PAIR_DEVICE", false);

        viewModel = viewModelFactory.create(LoginViewModel.class);

        binding.loginButton.setOnClickListener(this::onLoginClick);
        // The back button runs submitForm, which only hides the keyboard and returns to the host;
        // it sends no credentials.
        binding.backButton.setOnClickListener(this::onForgotClick);

        // One shared watcher on both fields means editing either field dismisses a visible
        // snackbar.
        binding.emailField.addTextChangedListener(textWatcher);
        binding.passwordField.addTextChangedListener(textWatcher);
        binding.passwordField.setOnEditorActionListener(editorActionListener);
        binding.linkText.setText("mijn.brightline.example");

        // INVISIBLE hides the forgotten-password view but keeps its space in the layout.
        if (!autoLogin) {
            binding.forgottenPass.setVisibility(View.INVISIBLE);
        }

        // The strings are resolved once here. showRetrySnackbar needs moreInfoText and
        // postLoginSuccess needs loginSuccessText, so neither may run before onCreateView.
        moreInfoText = stringProvider.getString(R.string.more_info);
        loginSuccessText = stringProvider.getString(R.string.login_successful);

        return binding.getRoot();
    }

    @Override public void onPause() {
        super.onPause();

        // The snackbars use LENGTH_INDEFINITE, so without this one would stay up after the screen
        // is left.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override public void onResume() {
        super.onResume();

        // Resetting here keeps a screen that resumes after an interrupted request from staying
        // blocked behind the overlay.
        binding.loader.hide();
        binding.overlayLogin.setVisibility(View.INVISIBLE);

        // The observers are held in final fields, so each resume passes the same instances rather
        // than new lambdas.
        viewModel.getLoadingState().observe(getSelf(), loadingStateObserver);
        viewModel.getLoginResult().observe(getSelf(), loginResultObserver);
    }

    //endregion

    //region Fields

    boolean isPairDevice;
    boolean loginRequired;
    String moreInfoText;
    String loginSuccessText;
    Snackbar snackbar;

    private final TextView.OnEditorActionListener editorActionListener = this::onEditorAction;

    private final Observer<LoadingState> loadingStateObserver = this::onLoadingStateChanged;

    private final Observer<ApiResponse<LoginResponse>> loginResultObserver = this::onLoginResponse;

    /**
     * Only onTextChanged acts; the other two callbacks are required by the interface.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (snackbar != null && snackbar.isShown()) {
                snackbar.dismiss();
            }
        }

        @Override public void afterTextChanged(Editable editable) {
        }
    };

    //endregion

    //region Methods

    void attemptLogin() {
        hideKeyboard();

        // A null Editable becomes a null string, which StringUtils.isEmpty treats as empty.
        String email = binding.emailField.getText() != null ? binding.emailField.getText().toString() : null;
        String password = binding.passwordField.getText() != null ? binding.passwordField.getText().toString() : null;

        // isEmpty is true only for null or "", so an email of "  " passes this check and reaches
        // the view model.
        if (StringUtils.isEmpty(email) || StringUtils.isEmpty(password)) {
            showInvalidInput();
        } else {
            // The overlay blocks the form during the request. Each show method hides it again, and
            // so does postLoginSuccess when login is not required.
            binding.loader.show();
            binding.overlayLogin.setVisibility(View.VISIBLE);

            viewModel.login(email, password);
        }
    }

    //region Login

    public void postLoginSuccess() {
        EventBus bus = EventBus.getDefault();

        // When login is required, the loader and overlay stay up and the event carries no text.
        // Otherwise, both are hidden and the event carries the success text with the inverse of
        // isPairDevice.
        if (loginRequired) {
            bus.postSticky(new LoginSuccessfulEvent());
        } else {
            binding.loader.hide();
            binding.overlayLogin.setVisibility(View.INVISIBLE);

            bus.postSticky(new LoginSuccessfulEvent(loginSuccessText, !isPairDevice));
        }
    }

    public void showLoginFailed(ApiResponse<LoginResponse> response) {
        binding.loader.hide();
        binding.overlayLogin.setVisibility(View.INVISIBLE);

        // The snackbar is kept in a field so onPause, the text watcher and showRetrySnackbar can
        // dismiss or change it.
        snackbar = Snackbar.make(
            binding.getRoot(),
            R.string.login_failed_description,
            Snackbar.LENGTH_INDEFINITE
        );

        snackbar.show();
    }

    public void showGenericError() {
        binding.loader.hide();
        binding.overlayLogin.setVisibility(View.INVISIBLE);

        snackbar = Snackbar.make(
            binding.getRoot(),
            R.string.error_generic,
            Snackbar.LENGTH_INDEFINITE
        );

        snackbar.show();
    }

    public void showLoginError(ApiResponse<LoginResponse> response) {
        binding.loader.hide();
        binding.overlayLogin.setVisibility(View.INVISIBLE);

        snackbar = Snackbar.make(
            binding.getRoot(),
            R.string.login_error_generic,
            Snackbar.LENGTH_INDEFINITE
        );

        // The action must be added between make and show so it appears on the displayed snackbar.
        showRetrySnackbar(response);

        snackbar.show();
    }

    public void showDisabledAccountError(ApiResponse<LoginResponse> response) {
        binding.loader.hide();
        binding.overlayLogin.setVisibility(View.INVISIBLE);

        snackbar = Snackbar.make(
            binding.getRoot(),
            R.string.login_disabled_account_description,
            Snackbar.LENGTH_INDEFINITE
        );

        snackbar.show();
    }

    public void showInvalidInput() {
        binding.loader.hide();
        binding.overlayLogin.setVisibility(View.INVISIBLE);

        snackbar = Snackbar.make(
            binding.getRoot(),
            R.string.login_failed_description,
            Snackbar.LENGTH_INDEFINITE
        );

        snackbar.show();
    }

    //endregion

    public void submitForm() {
        hideKeyboard();
        attachToHost();
    }

    //endregion

    //region Callbacks

    private void onLoginClick(View view) {
        attemptLogin();
    }

    private void onForgotClick(View view) {
        submitForm();
    }

    private void onLoginResponse(ApiResponse<LoginResponse> response) {
        if (response == null) {
            return;
        }

        // Success only starts loading the session; the success event follows later from the
        // loading state. 401 shows the failed-credentials text, 403 shows the disabled-account
        // text, and any other code, such as 500, gets the generic login error with a more-info
        // action.
        if (response.isSuccessful()) {
            viewModel.loadUserSession();
        } else if (response.code == 401) {
            showLoginFailed(response);
        } else if (response.code == 403) {
            showDisabledAccountError(response);
        } else {
            showLoginError(response);
        }
    }

    private void onLoadingStateChanged(LoadingState state) {
        if (state == null) {
            return;
        }

        // Any other state is ignored, so the loader stays visible until ERROR or DONE arrives.
        switch (state.state) {
            case ERROR: {
                showGenericError();
            }
            break;

            case DONE: {
                postLoginSuccess();
            }
            break;
        }
    }

    private boolean onEditorAction(TextView view, int id, KeyEvent event) {
        // UNSPECIFIED has the same value as IME_NULL, which arrives when Enter is pressed on a
        // hardware keyboard. Actions not listed, such as PREVIOUS, return false and get the
        // system's default handling.
        if ((
               id == EditorInfo.IME_ACTION_UNSPECIFIED ||
               id == EditorInfo.IME_ACTION_GO ||
               id == EditorInfo.IME_ACTION_SEARCH ||
               id == EditorInfo.IME_ACTION_SEND ||
               id == EditorInfo.IME_ACTION_NEXT ||
               id == EditorInfo.IME_ACTION_DONE
        )) {
            attemptLogin();
            return true;
        }

        return false;
    }

    private void onRetryClick(ApiResponse<LoginResponse> response, View v) {
        postLoginError(response);
    }

    //endregion

    private void postLoginError(ApiResponse<LoginResponse> response) {
        EventBus bus = EventBus.getDefault();
        // The failed response travels in a sticky event, so a subscriber that registers later can
        // still open the detailed error.
        bus.postSticky(new OpenLoginErrorEvent(response));
    }

    private void showRetrySnackbar(ApiResponse<LoginResponse> response) {
        // The action label is the upper-cased more-info string, and a tap passes the original
        // failed response on.
        snackbar.setAction(
            moreInfoText.toUpperCase(),
            view -> onRetryClick(response, view)
        );

        // The button is found by the Material library's snackbar_action id, so its font can be
        // replaced with a bold one from the app's assets.
        Button actionButton = snackbar.getView()
            .findViewById(R.id.snackbar_action);

        actionButton.setTypeface(Typeface.createFromAsset(
            binding.getRoot().getResources().getAssets(),
            "fonts/ProximaNova-Bold.ttf"
        ));
    }

    @Override public boolean handlesBackPress() {
        submitForm();
        return true;
    }

    private void hideKeyboard() {
        Activity activity = getActivity();

        // Without an activity or a focused view there is no window token to hide the keyboard
        // from, so the method returns without doing anything.
        if (activity == null) {
            return;
        }

        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
