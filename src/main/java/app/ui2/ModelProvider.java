/*
 * Dagger factory that returns a new Model on every get; the factory itself is one lazily created
 * instance.
 */
package app.ui2;

public final class ModelProvider implements dagger.internal.Factory<Model> {
    public static ModelProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static Model createInstance() {
        return new Model();
    }

    @Override
    public Model get() {
        return createInstance();
    }

    private static final class InstanceHolder {
        private static final ModelProvider INSTANCE = new ModelProvider();
    }
}
