package app.player;

/** How the player is shown: full screen, above the programme's details, as a picture in picture, or not at all. */
public enum PlayerScreen {
    FULL_SCREEN_VIDEO, FULL_SCREEN_AUDIO, DETAILS_VIEW, PIP, HIDDEN
}
