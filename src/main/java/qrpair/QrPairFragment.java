/*
 * Shows the invalid-code message in one of two wordings, chosen by a boolean argument, and leaves
 * through attachToHost on close or back.
 */
package qrpair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.fragment.BaseFragment;
import app.ui.binding.QrPairDeviceCodeNotValidBinding;

import nl.caiway.R;

/** Tells that a pairing code was not valid: to check the code (settings) or scan the QR code again. */
public class QrPairFragment extends BaseFragment {

    private static final String ARG_FROM_SETTINGS = "from_settings";

    /**
     * The flag goes through the arguments Bundle so it survives fragment re-creation.
     */
    public static QrPairFragment newInstance(boolean fromSettings) {
        QrPairFragment fragment = new QrPairFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_SETTINGS, fromSettings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean handlesBackPress() {
        // Back press is always consumed and handled the same way as the close button.
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QrPairDeviceCodeNotValidBinding binding = QrPairDeviceCodeNotValidBinding.inflate(inflater, container, false);
        // A missing flag reads as false, which gives the description without the settings wording.
        binding.qrPairDeviceCodeNotValidDescription.setText(getSafeArguments().getBoolean(ARG_FROM_SETTINGS)
                ? R.string.qr_code_not_valid_description_settings : R.string.qr_code_not_valid_description);
        binding.closeButton.setOnClickListener(view -> attachToHost());
        return binding.getRoot();
    }
}
