package com.soldetor.ott.android.library.main.model.lists;

/**
 * Enum with types of list
 */
public enum TypeList {
    CHANNELS,
    GUIDE,
    VOD,
    RECORDINGS,
    MIX
}
