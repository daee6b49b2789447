/*
 * Immutable event object carrying one Lists value, read back through getList; null is accepted.
 */
package nl.soldetor.delta.model.event;

import com.soldetor.ott.android.library.main.model.lists.Lists;

public class OnSelectFavoriteChannelsListEvent {

    private final Lists list;

    public OnSelectFavoriteChannelsListEvent(Lists list) {
        this.list = list;
    }

    public Lists getList() {
        return list;
    }
}
