/*
 * Carries one int network status, which the setter can replace after construction.
 */
package nl.soldetor.delta.model.event;

public class NetworkChangeEvent {

    private int statusNetwork;

    public NetworkChangeEvent(int statusNetwork) {
        this.statusNetwork = statusNetwork;
    }

    public int getStatusNetwork() {
        return statusNetwork;
    }

    public void setStatusNetwork(int statusNetwork) {
        this.statusNetwork = statusNetwork;
    }
}
