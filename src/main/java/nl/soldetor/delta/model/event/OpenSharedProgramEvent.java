/*
 * Four public string fields set through chained setters that each return this, e.g. new
 * OpenSharedProgramEvent().channelID(c).programID(p); any field left unset stays null.
 */
package nl.soldetor.delta.model.event;

public class OpenSharedProgramEvent {

	public String channelID;

	public String message;

	public String programID;

	public String title;

	public OpenSharedProgramEvent channelID(String channelID) {
		this.channelID = channelID;
		return this;
	}

	public OpenSharedProgramEvent message(String message) {
		this.message = message;
		return this;
	}

	public OpenSharedProgramEvent programID(String programID) {
		this.programID = programID;
		return this;
	}

	public OpenSharedProgramEvent title(String title) {
		this.title = title;
		return this;
	}

}
