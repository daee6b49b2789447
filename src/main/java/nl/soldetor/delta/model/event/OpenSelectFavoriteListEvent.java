/*
 * Carries one final View, stored as anchor and not checked for null.
 */
package nl.soldetor.delta.model.event;

import android.view.View;

public class OpenSelectFavoriteListEvent {

	public final View anchor;

	public OpenSelectFavoriteListEvent(View anchor) {
		this.anchor = anchor;
	}

}
