package epg.guide;

/** Told which item of a list was clicked, and where. */
public interface ClickListener<T> {

    void onClick(int position, T item);
}
