package nl.soldetor.delta.model.event;

import datetime.DateTime;

public class OpenDatePickerEvent {

    public final DateTime dateTime;

    public OpenDatePickerEvent(DateTime dateTime) {
        this.dateTime = dateTime;
    }
}
