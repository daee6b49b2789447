/*
 * Receives a menu action named by a string key.
 */
package app.main2;

public interface ActionHandler {
    public void handleAction(String tvMenuItem);
}
