/*
 * Singleton factory whose only override, newInstance, returns a new EpisodeRecord on each call;
 * all other behaviour comes from AbstractObjectFactory.
 */
package app.pool;

import factory.AbstractObjectFactory;

import pooled.EpisodeRecord;

public class EpisodePoolFactory extends AbstractObjectFactory<EpisodeRecord> {

    private static final EpisodePoolFactory INSTANCE = new EpisodePoolFactory();

    private EpisodePoolFactory() {
    }

    public static EpisodePoolFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public EpisodeRecord newInstance() {
        return new EpisodeRecord();
    }
}
