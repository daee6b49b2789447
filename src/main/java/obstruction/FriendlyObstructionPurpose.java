package obstruction;

/** Why a view may lie over an ad (the Open Measurement SDK's purposes); the core gets its ordinal. */
public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
