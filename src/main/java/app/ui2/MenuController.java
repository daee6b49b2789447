/*
 * Fills a toolbar with the menu for the current screen and routes item taps to navigation, logout
 * or sticky EventBus events. Each show method clears the menu, picks a full or guest menu resource
 * from session.isRestricted(), and adds the cast route item only to the full menus (the player and
 * program details menus always get it). Most show methods then install a click handler that
 * returns true for the ids it consumes. castHandler is set by field injection after the
 * constructor runs, so it must be set before any show call that adds the cast item.
 */
package app.ui2;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.navigation.Navigator;

import nl.caiway.R;
import nl.soldetor.delta.model.event.OnDeleteGroupModeEvent;
import nl.soldetor.delta.model.event.OnDeleteModeEvent;
import nl.soldetor.delta.model.event.OnSortCatchupGroupModeEvent;
import nl.soldetor.delta.model.event.OnSortCatchupModeEvent;
import nl.soldetor.delta.model.event.OnSortRecordingGroupModeEvent;
import nl.soldetor.delta.model.event.OnSortRecordingModeEvent;
import nl.soldetor.delta.model.event.OnSortSearchGroupEvent;
import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

import org.greenrobot.eventbus.EventBus;

public class MenuController {

    /**
     * Only isRestricted() is read; a restricted session gets the guest menus and no cast item.
     */
    private final AccessChecker session;
    private final Navigator navigator;
    private final LogoutHandler logoutHelper;

    /**
     * Package-private so MenuControllerInjector can assign it after construction. It stays null
     * until then, and the full-menu paths dereference it.
     */
    ChromeCastHandler castHandler;

    public MenuController(AccessChecker session,
                          Navigator navigator,
                          LogoutHandler logoutHelper) {
        this.session = session;
        this.navigator = navigator;
        this.logoutHelper = logoutHelper;
    }

    /**
     * Posted sticky, so a subscriber that registers after the tap still receives the latest
     * OnDeleteModeEvent.
     */
    private void postDeleteMode() {
        EventBus.getDefault().postSticky(new OnDeleteModeEvent());
    }

    /**
     * Consumes the same navigation and account ids as handleCatchupItem, plus sort, which posts a
     * sticky catch-up sort event. Any other id returns false and leaves the click unconsumed.
     */
    private boolean handleCatchupChannelItem(Toolbar toolbar, MenuItem item) {

        switch (item.getItemId()) {
            case R.id.sort:
                EventBus.getDefault().postSticky(new OnSortCatchupModeEvent());
                return true;

            case R.id.favorites:
                // The view is looked up by the item id, so it can be null when the item sits in
                // the overflow menu and has no view in the toolbar.
                openFavorites(toolbar.findViewById(R.id.favorites));
                return true;

            case R.id.search:
                openSearch();
                return true;

            case R.id.settings:
                openSettings();
                return true;

            case R.id.help:
                openHelp();
                return true;

            case R.id.sign_out:
                signOut();
                return true;

            case R.id.login:
                openLogin();
                return true;
        }


        return false;
    }
    /**
     * Consumes favorites, search, settings, help, sign-out and login; any other id returns false.
     */
    private boolean handleCatchupItem(Toolbar toolbar, MenuItem item) {

        switch (item.getItemId()) {
            case R.id.favorites:
                openFavorites(toolbar.findViewById(R.id.favorites));
                return true;

            case R.id.search:
                openSearch();
                return true;

            case R.id.settings:
                openSettings();
                return true;

            case R.id.help:
                openHelp();
                return true;

            case R.id.sign_out:
                signOut();
                return true;

            case R.id.login:
                openLogin();
                return true;
        }


        return false;
    }
    /**
     * Static and stateless, so it is installed as a method reference. It consumes only the
     * catch-up group sort id and posts a sticky event for it.
     */
    private static boolean handleCatchupGroupItem(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.sort_catchups:
                EventBus.getDefault().postSticky(new OnSortCatchupGroupModeEvent());
                return true;
        }

        return false;
    }

    /**
     * Consumes only the delete and sort ids, each posting a sticky group-mode event; navigation
     * ids such as search return false here.
     */
    private static boolean handleRecordingGroupItem(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.delete:
                EventBus.getDefault().postSticky(new OnDeleteGroupModeEvent());
                return true;

            case R.id.sort_recordings:
                EventBus.getDefault().postSticky(new OnSortRecordingGroupModeEvent());
                return true;
        }

        return false;
    }



    /**
     * Consumes only the search group sort id, posting a sticky event.
     */
    private static boolean handleSearchGroupItem(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.sort_search_group:
                EventBus.getDefault().postSticky(new OnSortSearchGroupEvent());
                return true;
        }

        return false;
    }

    /**
     * Serves the default, start and home menus through showDefaultMenu, and consumes the six
     * navigation and account ids.
     */
    private boolean handleDefaultItem(Toolbar toolbar, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favorites:
                openFavorites(toolbar.findViewById(R.id.favorites));
                return true;

            case R.id.search:
                openSearch();
                return true;

            case R.id.settings:
                openSettings();
                return true;

            case R.id.help:
                openHelp();
                return true;

            case R.id.sign_out:
                signOut();
                return true;

            case R.id.login:
                openLogin();
                return true;
        }

        return false;
    }
    /**
     * Recorder variant: delete_button posts the sticky delete-mode event through postDeleteMode,
     * and sort posts a recording sort event. The shared navigation ids follow.
     */
    private boolean handleRecorderItem(Toolbar toolbar, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_button:
                postDeleteMode();
                return true;

            case R.id.sort:
                EventBus.getDefault().postSticky(new OnSortRecordingModeEvent());
                return true;

            case R.id.favorites:
                openFavorites(toolbar.findViewById(R.id.favorites));
                return true;

            case R.id.search:
                openSearch();
                return true;

            case R.id.settings:
                openSettings();
                return true;

            case R.id.help:
                openHelp();
                return true;

            case R.id.sign_out:
                signOut();
                return true;

            case R.id.login:
                openLogin();
                return true;
        }

        return false;
    }
    public void showCatchupMenu(Toolbar toolbar) {
        // Clearing comes first because inflateMenu appends to the existing menu; without it, items
        // from the previous screen would pile up.
        toolbar.getMenu().clear();
        if (!session.isRestricted()) {
            toolbar.inflateMenu(R.menu.catchup_menu);
            // Throws NullPointerException here if castHandler has not been injected yet.
            castHandler.createMediaRouteMenuItem(toolbar);
        }
        else {
            toolbar.inflateMenu(R.menu.catchup_menu_guest);
        }

        // The lambda captures this toolbar so favorites can look up its view. A new listener
        // replaces any earlier one.
        toolbar.setOnMenuItemClickListener(item -> handleCatchupItem(toolbar, item));
    }


    /**
     * Same steps as showCatchupMenu, but with the channel menu resources and the handler that also
     * consumes sort.
     */
    public void showCatchupChannelMenu(Toolbar toolbar) {
        toolbar.getMenu().clear();
        if (!session.isRestricted()) {
            toolbar.inflateMenu(R.menu.catchup_channel_menu);
            castHandler.createMediaRouteMenuItem(toolbar);
        }
        else {
            toolbar.inflateMenu(R.menu.catchup_channel_menu_guest);
        }

        toolbar.setOnMenuItemClickListener(item -> handleCatchupChannelItem(toolbar, item));
    }


    /**
     * Installs no click listener, so the toolbar keeps whatever listener was set before. A
     * restricted session leaves the menu empty.
     */
    public void showCastMenu(Toolbar toolbar) {
        toolbar.getMenu().clear();
        if (!session.isRestricted()) {
            toolbar.inflateMenu(R.menu.cast_menu);
            castHandler.createMediaRouteMenuItem(toolbar);
        }
    }


    /**
     * Ignores the session: guests also get the player menu and the cast item, and no click
     * listener is set here.
     */
    public void showPlayerMenu(Toolbar toolbar) {
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.player_menu);
        castHandler.createMediaRouteMenuItem(toolbar);
    }

    /**
     * Like showPlayerMenu, the cast item is added whatever the session state, and no listener is
     * installed.
     */
    public void showProgramDetailsMenu(Toolbar toolbar) {
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.program_details_menu);
        castHandler.createMediaRouteMenuItem(toolbar);
    }

    /**
     * The guest and full variants share one static handler.
     */
    public void showCatchupGroupMenu(Toolbar toolbar) {
        toolbar.getMenu().clear();
        if (!session.isRestricted()) {
            toolbar.inflateMenu(R.menu.catchup_group_menu);
            castHandler.createMediaRouteMenuItem(toolbar);
        }
        else {
            toolbar.inflateMenu(R.menu.catchup_group_guest_menu);
        }

        toolbar.setOnMenuItemClickListener(MenuController::handleCatchupGroupItem);
    }

    public void showRecordingGroupMenu(Toolbar toolbar) {
        toolbar.getMenu().clear();
        if (!session.isRestricted()) {
            toolbar.inflateMenu(R.menu.recording_group_menu);
            castHandler.createMediaRouteMenuItem(toolbar);
        }
        else {
            toolbar.inflateMenu(R.menu.recording_group_guest_menu);
        }

        toolbar.setOnMenuItemClickListener(MenuController::handleRecordingGroupItem);
    }
    public void showSearchGroupMenu(Toolbar toolbar) {
        toolbar.getMenu().clear();
        if (!session.isRestricted()) {
            toolbar.inflateMenu(R.menu.search_group_menu);
            castHandler.createMediaRouteMenuItem(toolbar);
        }
        else {
            toolbar.inflateMenu(R.menu.search_group_guest_menu);
        }

        toolbar.setOnMenuItemClickListener(MenuController::handleSearchGroupItem);
    }
    /**
     * Checks the restricted branch first, but the outcome matches the other show methods: guests
     * get no cast item.
     */
    public void showRecorderMenu(Toolbar toolbar) {
        toolbar.getMenu().clear();
        if (session.isRestricted()) {
            toolbar.inflateMenu(R.menu.recorder_menu_guest);
        }
        else  {
            toolbar.inflateMenu(R.menu.recorder_menu);
            castHandler.createMediaRouteMenuItem(toolbar);
        }

        toolbar.setOnMenuItemClickListener(item -> handleRecorderItem(toolbar, item));
    }

    /**
     * Delegates to showDefaultMenu, so the start, home and default screens share one menu and one
     * handler.
     */
    public void showStartMenu(Toolbar toolbar) {
        showDefaultMenu(toolbar);
    }

    public void showDefaultMenu(Toolbar toolbar) {
        toolbar.getMenu().clear();
        if (!session.isRestricted()) {
            toolbar.inflateMenu(R.menu.default_menu);
            castHandler.createMediaRouteMenuItem(toolbar);
        }
        else {
            toolbar.inflateMenu(R.menu.default_menu_guest);
        }
        toolbar.setOnMenuItemClickListener(item -> handleDefaultItem(toolbar, item));
    }

    public void showHomeMenu(Toolbar toolbar) {
        showDefaultMenu(toolbar);
    }




    public void openFavorites(View view) {
        navigator.openSelectFavoriteList(view);
    }

    public void openHelp() {
        navigator.openHelp();
    }

    /**
     * Always passes false as the openLogin flag.
     */
    public void openLogin() {
        navigator.openLogin(false);
    }

    /**
     * Logout runs first, so openMainPostLogout is reached only after logout() returns, and not at
     * all if it throws.
     */
    public void signOut() {
        logoutHelper.logout();
        navigator.openMainPostLogout();
    }

    /**
     * Affects only the current menu; the next show call inflates the item again.
     */
    public void hideFavoritesItem(Toolbar toolbar) {
        toolbar.getMenu().removeItem(R.id.favorites);
    }

    public void openSearch() {
        navigator.openSearch();
    }

    public void openSettings() {
        navigator.openSettings();
    }

}
