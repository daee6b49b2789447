/*
 * Mutable carrier pairing a list scroll offset with a tab index; both fields are package-private,
 * so code in this package can read them without the getters.
 */
package nl.soldetor.delta.model.event;

public class OnTopRecyclerViewEvent {

    int offsetRecyclerView;

    int tab;

    public OnTopRecyclerViewEvent(int offsetRecyclerView, int tab) {
        this.offsetRecyclerView = offsetRecyclerView;
        this.tab = tab;
    }

    public int getOffsetRecyclerView() {
        return offsetRecyclerView;
    }

    public int getTab() {
        return tab;
    }

    public void setOffsetRecyclerView(int offsetRecyclerView) {
        this.offsetRecyclerView = offsetRecyclerView;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }
}
