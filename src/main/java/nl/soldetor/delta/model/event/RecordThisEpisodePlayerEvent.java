/*
 * Same shape as RecordThisEpisodeEvent, a single mutable allEpisodes flag, but a separate class,
 * so a method taking one type cannot be given the other.
 */
package nl.soldetor.delta.model.event;

public class RecordThisEpisodePlayerEvent {

    boolean allEpisodes;

    public RecordThisEpisodePlayerEvent(boolean allEpisodes) {
        this.allEpisodes = allEpisodes;
    }

    public boolean isAllEpisodes() {
        return allEpisodes;
    }

    public void setAllEpisodes(boolean allEpisodes) {
        this.allEpisodes = allEpisodes;
    }
}
