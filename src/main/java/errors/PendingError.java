package errors;

/** An error kept for a screen to show later; none is kept yet. */
public class PendingError {
}
