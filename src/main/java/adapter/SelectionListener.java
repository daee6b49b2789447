package adapter;

/** Told by a list adapter in selection mode which item was selected or deselected. */
public interface SelectionListener<T> {
    void onSelectionChanged(int position, T item);
}
