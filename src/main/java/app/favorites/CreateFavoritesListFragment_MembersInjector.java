/*
 * Stores a navigator in a create-list fragment's package-visible navigator field.
 */
package app.favorites;

import app.navigation.Navigator;

public final class CreateFavoritesListFragment_MembersInjector {

    public static void injectNavigator(CreateFavoritesListFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
