/*
 * Carries a QR code string and a retry flag.
 */
package nl.soldetor.delta.model.event;

public class OpenQRPairDeviceEvent {

    String qrCode;

    boolean isTryAgain;

    /**
     * This form leaves the retry flag false; only the code, not the flag, can be changed after
     * construction.
     */
    public OpenQRPairDeviceEvent(String qrCode) {
        this.qrCode = qrCode;
        isTryAgain = false;
    }

    public OpenQRPairDeviceEvent(String qrCode, boolean isTryAgain) {
        this.qrCode = qrCode;
        this.isTryAgain = isTryAgain;
    }

    public String getQrCode() {
        return qrCode;
    }

    public boolean isTryAgain() {
        return isTryAgain;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
