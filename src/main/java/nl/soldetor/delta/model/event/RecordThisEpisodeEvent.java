/*
 * Carries one mutable allEpisodes flag; it is package-private, so code in this package can read it
 * directly without the getter.
 */
package nl.soldetor.delta.model.event;

public class RecordThisEpisodeEvent {

    boolean allEpisodes;

    public RecordThisEpisodeEvent(boolean allEpisodes) {
        this.allEpisodes = allEpisodes;
    }

    public boolean isAllEpisodes() {
        return allEpisodes;
    }

    public void setAllEpisodes(boolean allEpisodes) {
        this.allEpisodes = allEpisodes;
    }
}
