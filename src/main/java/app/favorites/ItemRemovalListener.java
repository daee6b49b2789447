package app.favorites;

/** Told that the item at a position of a list is to be removed. */
public interface ItemRemovalListener<T> {

    void onItemRemoved(int position);
}
