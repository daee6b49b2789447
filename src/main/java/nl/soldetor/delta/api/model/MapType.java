/*
 * Builds the reflective Map<key, value> type from two runtime types; e.g. new
 * MapType(String.class, Integer.class) stands for Map<String, Integer>. The owner type is null
 * because Map is not a nested type.
 */
package nl.soldetor.delta.api.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/** The type {@code Map<key, value>}, for parsing a JSON object with Gson. */
public class MapType implements ParameterizedType {

    private final Type key;
    private final Type value;

    public MapType(Type key, Type value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{key, value};
    }

    @Override
    public Type getRawType() {
        return Map.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
