/*
 * Shows a login failure, taking its message from the failed response's error body. newInstance
 * stores that body in the arguments, and onCreateView inflates the binding and wires the close
 * button. onStart then reads the body back and hands it to showError, so binding exists before any
 * text is set. The close button and the back press both call attachToHost.
 */
package app.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

import app.fragment.BaseFragment;
import app.ui.binding.LoginErrorBinding;
import app.ui2.ArgsBuilder;
import app.ui2.ResourceProvider;

import javax.inject.Inject;

import nl.caiway.R;

import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;
import androidx.transition.Slide;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginErrorFragment extends BaseFragment {
    private LoginErrorBinding binding;
    private String errorInfo;
    @Inject ResourceProvider strings;

    private void onPrimaryClick(View view) {
        attachToHost();
    }

    private void onSecondaryClick(View view) {
        attachToHost();
    }

    public static LoginErrorFragment newInstance(ApiResponse<LoginResponse> response) {
        LoginErrorFragment fragment = new LoginErrorFragment();
        // Only the raw error body is kept, under the same key that onStart reads; the rest of the
        // response is dropped.
        fragment.setArguments(new ArgsBuilder().putString("ARG_LOGIN_ERROR_INFO", response.errorBody).build());
        return fragment;
    }

    @Override
    public boolean handlesBackPress() {
        // Returning true marks the back press as consumed after attachToHost runs.
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginErrorBinding.inflate(inflater, container, false);

        binding.closeButton.setOnClickListener(this::onPrimaryClick);
        binding.closeButton.setOnClickListener(this::onSecondaryClick);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        errorInfo = getSafeArguments().getString("ARG_LOGIN_ERROR_INFO");
        showError(errorInfo);
    }

    @Override
    public Transition getTransition() {
        // Slides the dialog and fades its background: two transitions on separate view ids,
        // combined in one set.
        TransitionSet transitionSet = new TransitionSet();
        Transition v = new Slide();
        v.addTarget(R.id.dialog);
        transitionSet.addTransition(v);
        v = new Fade();
        v.addTarget(R.id.dialog_background);
        transitionSet.addTransition(v);

        return transitionSet;
    }

    public void showError(String body) {
        binding.errorTitle.setText("ERROR");
        // Expects a body like {"extraInfo":{"body":"{\"error_description\":\"Bad password\"}"}};
        // the inner body is itself a JSON string that is parsed a second time, and its
        // error_description (here Bad password) becomes the message.
        try {
            JSONObject json = new JSONObject(body);
            JSONObject extraInfo = json.getJSONObject("extraInfo");
            String serverResponseBody = extraInfo.getString("body");

            try {
                JSONObject reason = new JSONObject(serverResponseBody);
                String message = reason.getString("error_description");

                binding.errorMessage.setText(message);
            } catch (NullPointerException | JSONException e) {
                e.printStackTrace();
                binding.errorMessage.setText(strings.getString(R.string.error_generic));
            }
        } catch (NullPointerException | JSONException e) {
            e.printStackTrace();
            // The outer parse failed, so the raw body is shown as is when present, and the generic
            // string only when it is null.
            if (body != null) {
                binding.errorMessage.setText(body);
            } else {
                binding.errorMessage.setText(strings.getString(R.string.error_generic));
            }
        }
    }
}
