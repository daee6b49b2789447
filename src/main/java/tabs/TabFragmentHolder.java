package tabs;

/** A screen holding tabs, which tells at what position a tab stands. */
public interface TabFragmentHolder {

    /** A tab, known by the class name of its fragment. */
    interface Tab {
        String getClassName();
    }

    interface Listener {
        /** The position of the tab, or -1 when the holder has no such tab. */
        int getTabPosition(Tab tab);
    }
}
