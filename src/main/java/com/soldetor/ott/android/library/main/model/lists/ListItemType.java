/*
 * Kinds of list entry; their declaration order fixes the ordinals that ListItem parcels.
 */
package com.soldetor.ott.android.library.main.model.lists;

public enum ListItemType {
    CHANNEL,
    GUIDE,
    VOD,
    RECORDING
}
