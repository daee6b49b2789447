/*
 * Carries one flag that says whether a loader is shown, and the setter can change it after
 * construction.
 */
package nl.soldetor.delta.model.event;

public class OnSaveFavoriteListEvent {

    private boolean isLoaderShown;

    public OnSaveFavoriteListEvent(boolean isLoaderShown) {
        this.isLoaderShown = isLoaderShown;
    }

    public boolean isLoaderShown() {
        return isLoaderShown;
    }

    public void setLoaderShown(boolean loaderShown) {
        isLoaderShown = loaderShown;
    }
}
