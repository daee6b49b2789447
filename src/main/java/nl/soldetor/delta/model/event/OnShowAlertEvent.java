package nl.soldetor.delta.model.event;

/** Asks the main screen to show the mobile-data alert. */
public class OnShowAlertEvent {
}
