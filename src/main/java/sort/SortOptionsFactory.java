/*
 * Maps an integer type code to one of the shared sort-option sets.
 */
package sort;

public final class SortOptionsFactory {
    private SortOptionsFactory() {
    }

    /**
     * Codes 0 to 6 each return a singleton from getInstance; for example, 4 gives the search sort
     * options. Callers share that instance and its selection.
     */
    public static SortOptions forType(int type) {
        switch (type) {
            case 0:
                return RecordingAllSortOptions.getInstance();
            case 1:
                return RecordingSortOptions.getInstance();
            case 2:
                return AllSortOptions.getInstance();
            case 3:
                return NewestOldestSortOptions.getInstance();
            case 4:
                return SearchSortOptions.getInstance();
            case 5:
                return GroupSearchNewestSortOptions.getInstance();
            case 6:
                return GroupSearchSortOptions.getInstance();
            // Any other code, such as -1 or 7, gives null, so callers must check the result.
            default:
                return null;
        }
    }
}
