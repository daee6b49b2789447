package settings;

/** A stream quality the user can choose: its level (0 is automatic) and its label. */
public class QualityOption {

    public final int id;
    public final String label;

    public QualityOption(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
