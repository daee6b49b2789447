/*
 * Lists the kinds of stream, and string() gives each one a fixed name.
 */
package nl.soldetor.delta.model;

public enum StreamType {
    LIVE,
    CATCHUP,
    RECORDING,

    UNKNOWN,
    RADIO;

    public String string() {
        switch (this) {
            case LIVE:
                return "LIVE";
            case CATCHUP:
                return "CATCHUP";
            case RECORDING:
                return "RECORDING";
            case RADIO:
                return "RADIO";
            // UNKNOWN lands here, and so would any constant added later without its own case.
            default:
                return "UNKNOWN";
        }
    }
}
