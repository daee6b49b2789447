package helper;

/** Injected into MainActivity, which uses none of its members. */
public class ScreenHelper {
}
