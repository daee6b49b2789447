package factory;

/** Makes the records of an object pool. */
public abstract class AbstractObjectFactory<T> {

    public abstract T newInstance();
}
