/*
 * Singleton ObjectFactory that creates fresh AssetItem objects and ArrayLists presized to the
 * requested capacity. A negative capacity makes the ArrayList constructor throw
 * IllegalArgumentException.
 */
package app.pool;

import factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

import pooled.AssetItem;

public class AssetListFactory implements ObjectFactory<AssetItem> {

    private static final AssetListFactory INSTANCE = new AssetListFactory();

    private AssetListFactory() {
    }

    public static AssetListFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<AssetItem> newList(int capacity) {
        return new ArrayList<>(capacity);
    }

    @Override
    public AssetItem newInstance() {
        return new AssetItem();
    }
}
