package http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** A generic type such as {@code Set<String>}, for parsing JSON with Gson. */
public class GenericType implements ParameterizedType {

    private final Class<?> raw;
    private final Type argument;

    public GenericType(Class<?> raw, Type argument) {
        this.raw = raw;
        this.argument = argument;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{argument};
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
