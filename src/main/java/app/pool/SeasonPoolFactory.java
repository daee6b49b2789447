/*
 * Singleton factory whose only override, newInstance, returns a new SeasonRecord on each call; all
 * other behaviour comes from AbstractObjectFactory.
 */
package app.pool;

import factory.AbstractObjectFactory;

import pooled.SeasonRecord;

public class SeasonPoolFactory extends AbstractObjectFactory<SeasonRecord> {

    private static final SeasonPoolFactory INSTANCE = new SeasonPoolFactory();

    private SeasonPoolFactory() {
    }

    public static SeasonPoolFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public SeasonRecord newInstance() {
        return new SeasonRecord();
    }
}
