package app.pairing;

/** The settings screen that pairs a TV by the six digits it shows. */
public class PairDeviceFragment extends PairingFragment {

    public static PairDeviceFragment newInstance() {
        return new PairDeviceFragment();
    }

    @Override
    protected boolean isFromSettings() {
        return true;
    }
}
