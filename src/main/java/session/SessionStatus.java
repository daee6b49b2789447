package session;

/** The status of the user's session: a code and a message, set when it changes. */
public class SessionStatus {

    private static final SessionStatus INSTANCE = new SessionStatus();

    private int status;
    private String message;

    public static SessionStatus getInstance() {
        return INSTANCE;
    }

    public synchronized void setStatus(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public synchronized int getStatus() {
        return status;
    }

    public synchronized String getMessage() {
        return message;
    }
}
