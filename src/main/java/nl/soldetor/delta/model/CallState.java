/*
 * Pairs an IDLE or LOADING state with an optional ApiResponse. Building from a response forces
 * IDLE, while the state constructor leaves response null.
 */
package nl.soldetor.delta.model;

import com.soldetor.generic.apiclient.response.ApiResponse;

public class CallState<T extends ApiResponse> {

    public final State state;
    public T response;

    public enum State {
        IDLE,
        LOADING
    }

    public CallState(State state) {
        this.state = state;
    }

    public CallState(T response) {
        this.response = response;
        this.state = State.IDLE;
    }

    public T getResponse() {
        return response;
    }

    public boolean hasResponse() {
        return response != null;
    }
}
