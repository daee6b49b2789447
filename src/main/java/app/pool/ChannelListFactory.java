/*
 * Singleton ObjectFactory that creates fresh ChannelItem objects and ArrayLists presized to the
 * requested capacity. A negative capacity makes the ArrayList constructor throw
 * IllegalArgumentException.
 */
package app.pool;

import factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

import pooled.ChannelItem;

public class ChannelListFactory implements ObjectFactory<ChannelItem> {

    private static final ChannelListFactory INSTANCE = new ChannelListFactory();

    private ChannelListFactory() {
    }

    public static ChannelListFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<ChannelItem> newList(int capacity) {
        return new ArrayList<>(capacity);
    }

    @Override
    public ChannelItem newInstance() {
        return new ChannelItem();
    }
}
