package app.listener;

/** The host of a home row fragment, told when the row has loaded. */
public interface BannerListener {

    void onFragmentReady(String name, int itemCount);
}
