/*
 * Contract for objects that report whether they handle a back press themselves.
 */
package app.fragment;

public interface BackPressAware {
    boolean handlesBackPress();
}
