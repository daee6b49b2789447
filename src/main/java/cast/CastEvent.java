package cast;

/** An event of a Cast session, as a session's event listener receives it with its type number. */
public class CastEvent {
}
