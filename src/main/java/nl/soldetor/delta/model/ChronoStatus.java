package nl.soldetor.delta.model;

/**
 * Enum representing the chrono status of an asset.
 */
public enum ChronoStatus {
    /**
     * Declaration order fixes ordinal() and compareTo, so reordering these constants changes both.
     */
    LIVE,
    IN_FUTURE,
    IN_PAST
}
