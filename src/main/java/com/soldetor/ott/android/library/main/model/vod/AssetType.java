/*
 * Kinds of asset; Asset parcels them by ordinal, so order matters.
 */
package com.soldetor.ott.android.library.main.model.vod;

public enum AssetType {
    EPISODE, SEASON, SERIE, PROGRAM, MOVIE, GROUP, CHANNEL
}
