package app.ui2;

import nl.caiway.R;

/** The order a list of programmes is asked in; its value is the back-end's {@code sort} parameter. */
public enum AssetFilter {
    NEWEST("newest", R.string.sort_newest),
    OLDEST("oldest", R.string.sort_oldest),
    POPULAR("popular", R.string.sort_popular),
    AZ("az", R.string.sort_az),
    ZA("za", R.string.sort_za),
    RELEVANCE("relevance", R.string.sort_relevance);

    private final String value;
    private final int title;

    AssetFilter(String value, int title) {
        this.value = value;
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public int getTitle() {
        return title;
    }
}
