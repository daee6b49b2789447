package tracking;

/**
 * A TrackerSink that declares no members of its own.
 */
public class Tracker implements TrackerSink {
}
