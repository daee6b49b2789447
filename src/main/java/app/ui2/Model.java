package app.ui2;

/** The value that {@link ModelProvider} makes; its callers use no member of it. */
public class Model {
}
