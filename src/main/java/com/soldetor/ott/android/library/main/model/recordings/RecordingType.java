/*
 * Kinds of recording; Recording parcels them by ordinal, so constant order matters.
 */
package com.soldetor.ott.android.library.main.model.recordings;

public enum RecordingType {
    PROGRAM, GROUP
}
