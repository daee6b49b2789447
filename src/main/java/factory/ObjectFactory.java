package factory;

import java.util.List;

/** Makes new items, and lists to hold them. */
public interface ObjectFactory<T> {

    T newInstance();

    List<T> newList(int capacity);
}
