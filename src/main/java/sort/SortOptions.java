/*
 * A set of asset sort choices, one of which is selected.
 */
package sort;

import java.util.List;

import app.ui2.AssetFilter;

public interface SortOptions {
    List<AssetFilter> getOptions();

    AssetFilter getSelection();

    void setSelection(AssetFilter item);
}
