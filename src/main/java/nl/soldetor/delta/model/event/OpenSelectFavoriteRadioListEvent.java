/*
 * Carries a final anchor View and an alignment value from PopupListsDialogFragment, both fixed at
 * construction and not checked for null.
 */
package nl.soldetor.delta.model.event;

import android.view.View;

import app.favorites2.PopupListsDialogFragment;

public class OpenSelectFavoriteRadioListEvent {

	public final View anchor;

	public final PopupListsDialogFragment.Alignment alignment;

	public OpenSelectFavoriteRadioListEvent(View anchor, PopupListsDialogFragment.Alignment alignment) {
		this.anchor = anchor;
		this.alignment = alignment;
	}

}
