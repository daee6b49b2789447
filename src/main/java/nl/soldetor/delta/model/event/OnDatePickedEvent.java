package nl.soldetor.delta.model.event;

import xc.t_2;

public class OnDatePickedEvent {

    public final t_2 dateTime;

    public OnDatePickedEvent(t_2 dateTime) {
        this.dateTime = dateTime;
    }
}
