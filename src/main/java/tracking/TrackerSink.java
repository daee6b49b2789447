package tracking;

/** Where the channel store reports to; nothing is reported yet. */
public interface TrackerSink {
}
