package pooled;

/** A pooled item of the lists of app.pool. */
public class AssetItem {
}
