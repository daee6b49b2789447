/*
 * Carries no data, so a receiver can act only on its type.
 */
package nl.soldetor.delta.model.event;

public class OpenCreateNewFavoritesListEvent {

	public OpenCreateNewFavoritesListEvent() {
	}

}
