package nl.soldetor.delta.model.event;

/** Opens the main screen; a message, when set, is shown there. */
public class OpenMainEvent {

    public String message;
}
