package app.client;

/** Read timeouts of calls to the back-end, in seconds: normal calls and those marked long. */
public class ClientSettings {

    public final int timeoutSeconds;
    public final int longTimeoutSeconds;

    public ClientSettings(int timeoutSeconds, int longTimeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        this.longTimeoutSeconds = longTimeoutSeconds;
    }
}
