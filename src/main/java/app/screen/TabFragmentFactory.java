package app.screen;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;

import wb.DeleteModeTab;

/** The tabs of a tab host by position, kept across the host's view; it switches the selection mode of all of them. */
public class TabFragmentFactory extends ViewModel {

    private final SparseArray<ScreenNamed> tabs = new SparseArray<>();

    public void addTab(ScreenNamed tab, int position) {
        tabs.put(position, tab);
    }

    public ScreenNamed getTab(int position) {
        return tabs.get(position);
    }

    public void setSelectable(boolean selectable) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.valueAt(i) instanceof DeleteModeTab) {
                ((DeleteModeTab) tabs.valueAt(i)).setSelectionMode(selectable);
            }
        }
    }

    public void clearSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.valueAt(i) instanceof DeleteModeTab) {
                ((DeleteModeTab) tabs.valueAt(i)).clearSelection();
            }
        }
    }
}
