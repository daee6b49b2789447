package app.ui2;

import java.io.Serializable;

/** Which part of the content a list or search shows: what is still to come, what can be replayed, or both. */
public enum ContentType implements Serializable {
    NOW_LATER("nowAndLater"),
    CATCHUP("catchup"),
    ALL("all");

    private final String value;

    ContentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
