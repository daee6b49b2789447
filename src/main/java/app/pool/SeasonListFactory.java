/*
 * Singleton ObjectFactory that creates fresh SeasonItem objects and ArrayLists presized to the
 * requested capacity. A negative capacity makes the ArrayList constructor throw
 * IllegalArgumentException.
 */
package app.pool;

import factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

import pooled.SeasonItem;

public class SeasonListFactory implements ObjectFactory<SeasonItem> {

    private static final SeasonListFactory INSTANCE = new SeasonListFactory();

    private SeasonListFactory() {
    }

    public static SeasonListFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<SeasonItem> newList(int capacity) {
        return new ArrayList<>(capacity);
    }

    @Override
    public SeasonItem newInstance() {
        return new SeasonItem();
    }
}
