package nl.soldetor.delta.api.model;

/** An error body of the back-end, e.g. {"message":"OUT_OF_HOME"}. */
public class ApiErrorResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
