package app.preferences;

/** An audio language the user can prefer: its code and its name. */
public class AudioTrackPreference {

    private final String id;
    private final String name;

    public AudioTrackPreference(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
