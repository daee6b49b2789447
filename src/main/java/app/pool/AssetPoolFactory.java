/*
 * Singleton factory whose only override, newInstance, returns a new AssetRecord on each call; all
 * other behaviour comes from AbstractObjectFactory.
 */
package app.pool;

import factory.AbstractObjectFactory;

import pooled.AssetRecord;

public class AssetPoolFactory extends AbstractObjectFactory<AssetRecord> {

    private static final AssetPoolFactory INSTANCE = new AssetPoolFactory();

    private AssetPoolFactory() {
    }

    public static AssetPoolFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public AssetRecord newInstance() {
        return new AssetRecord();
    }
}
