package tv.agama.emp.client.exception;

/** A failure of Agama's EMP client, e.g. an external configuration it can't use. */
public class AgamaException extends Exception {
    public AgamaException(String message) {
        super(message);
    }
}
