package app.di;

import dagger.android.AndroidInjector;

import menu.MenuFragment;

/**
 * Binding definition for {@link MenuFragment}.
 */
public interface MenuBinding extends AndroidInjector<MenuFragment> {
    /**
     * Key definition for the binding.
     */
    interface Key extends AndroidInjector.Factory<MenuFragment> {
    }
}
