package state;

/** The state of a load a screen waits for. */
public class LoadingState {

    public enum State { IDLE, LOADING, DONE, ERROR }

    public final State state;

    public LoadingState(State state) {
        this.state = state;
    }
}
