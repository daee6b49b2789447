/*
 * Declares a three-valued background style enum whose constants carry no data.
 */
package app.ui2;

public enum BackgroundStyle {
    UNKNOWN,

    OVERLAY,

    TRANSPARENT
}
