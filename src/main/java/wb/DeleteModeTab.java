package wb;

/** A tab whose items can be selected to delete them. */
public interface DeleteModeTab {

    void setSelectionMode(boolean on);

    void clearSelection();

    /** Shows that the selected items are being deleted. */
    void showLoading(boolean isVisible);
}
