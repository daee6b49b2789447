package cast.framework;

/** Attribute resource id. */
public final class ConnectionResources {
  public static final int connectionLayoutId = 2130968750;
}
