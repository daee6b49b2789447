package app.ui2;

/** The player view models' eleventh dependency (also written TimeHelper); no member of it is used. */
public class ProgressTracker {
}
