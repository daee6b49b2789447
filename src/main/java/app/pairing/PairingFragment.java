/*
 * Collects a six-digit code across six one-character fields, then asks the repository to pair it
 * and reports the outcome. The repository, access checker and navigator are set from outside by
 * PairingFragment_MembersInjector, and pair() needs all three. Typing a digit moves focus to the
 * next field. Connect joins the fields and calls pair, which shows the loader and disables the
 * button until onPairResult re-enables them. Both outcomes return to the host; a failure also
 * posts a sticky event carrying isFromSettings().
 */
package app.pairing;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.repository.RecordingRepository;
import app.ui.binding.SettingsPairDeviceBinding;
import app.ui2.AccessChecker;

import com.soldetor.generic.apiclient.response.ApiResponse;

import nl.caiway.R;
import nl.soldetor.delta.model.event.OnQRCodeNotValidEvent;
import nl.soldetor.delta.settings.smarttv.DigitEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * Pairs a TV with the user's account by the six-digit code the TV shows (qr/login): the code entry of
 * the settings and of a scanned QR code. A guest is sent to the login first; an invalid code opens the
 * code-not-valid screen.
 */
public abstract class PairingFragment extends BaseFragment {

    RecordingRepository pairingRepository;
    AccessChecker accessChecker;
    Navigator navigator;

    protected SettingsPairDeviceBinding binding;
    private DigitEditText[] digits;

    /** Whether the code was entered in the settings (else it came from a QR code). */
    protected abstract boolean isFromSettings();

    @Override
    public boolean handlesBackPress() {
        // Back always returns to the host and reports the press as handled, so it goes no further.
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsPairDeviceBinding.inflate(inflater, container, false);
        digits = new DigitEditText[] {binding.digit1, binding.digit2, binding.digit3, binding.digit4, binding.digit5, binding.digit6};
        // Only the first five fields get a watcher: each moves focus on once it holds one
        // character; the last has nowhere to go.
        for (int i = 0; i < digits.length - 1; i++) {
            DigitEditText next = digits[i + 1];
            digits[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1) {
                        next.requestFocus();
                    }
                }
            });
        }
        binding.loader.hide();
        binding.backButton.setOnClickListener(view -> attachToHost());
        binding.connectButton.setOnClickListener(view -> pair(getCode()));
        return binding.getRoot();
    }

    protected void setCode(String code) {
        // Fills as many fields as both the array and the code allow; a four-character code fills
        // fields one to four and leaves the rest as they were.
        for (int i = 0; i < digits.length && i < code.length(); i++) {
            digits[i].setText(code.substring(i, i + 1));
        }
    }

    private String getCode() {
        StringBuilder code = new StringBuilder();
        for (DigitEditText digit : digits) {
            code.append(digit.getText());
        }
        return code.toString();
    }

    protected void pair(String code) {
        // An incomplete code such as 12345 is ignored without any message.
        if (code.length() != digits.length) {
            return;
        }
        if (accessChecker.isRestricted()) {
            navigator.openLogin(false);
            return;
        }
        binding.loader.show();
        binding.connectButton.setEnabled(false);
        // Observed with the view's lifecycle owner, so the result is delivered only while the view
        // exists.
        pairingRepository.getRecording(code).observe(getViewLifecycleOwner(), this::onPairResult);
    }

    private void onPairResult(ApiResponse<Void> response) {
        binding.loader.hide();
        binding.connectButton.setEnabled(true);
        if (response.isSuccessful()) {
            Toast.makeText(requireContext(), R.string.pair_device_success, Toast.LENGTH_LONG).show();
            attachToHost();
        } else {
            attachToHost();
            // Sticky, so a subscriber that registers after the post still receives it.
            EventBus.getDefault().postSticky(new OnQRCodeNotValidEvent(isFromSettings()));
        }
    }
}
