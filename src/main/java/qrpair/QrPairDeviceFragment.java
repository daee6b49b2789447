package qrpair;

import android.os.Bundle;
import android.view.View;

import app.pairing.PairingFragment;

/** Pairs the TV whose QR code was scanned: its code filled in, sent at once when the pairing is tried again. */
public class QrPairDeviceFragment extends PairingFragment {

    private static final String ARG_CODE = "qr_code";
    private static final String ARG_TRY_AGAIN = "try_again";

    public static QrPairDeviceFragment newInstance(String qrCode, boolean tryAgain) {
        QrPairDeviceFragment fragment = new QrPairDeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, qrCode);
        args.putBoolean(ARG_TRY_AGAIN, tryAgain);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isFromSettings() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String code = getSafeArguments().getString(ARG_CODE, "");
        setCode(code);
        if (getSafeArguments().getBoolean(ARG_TRY_AGAIN)) {
            pair(code);
        }
    }
}
