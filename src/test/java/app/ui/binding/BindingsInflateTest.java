/*
 * Loads each binding class by reflection from the names of the source files in app/ui/binding,
 * inflates its layout in a Material Components themed context, and reads back its root. A binding
 * with a static inflate(LayoutInflater, ViewGroup, boolean) is inflated through it. One without is
 * bound to a view inflated from the layout resource named after the class. Failures thrown while
 * inflating or binding are collected, so the single assertion at the end lists every broken
 * binding instead of stopping at the first.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every binding in app/ui/binding inflates its layout: each id is there, with the class the binding casts to. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative to the working directory, so the test has to run from the module
        // directory. A listing with a different count fails before any binding is tried.
        String[] files = new File("src/main/java/app/ui/binding").list();
        assertEquals(84, files.length);
        List<String> failures = new ArrayList<>();
        for (String file : files) {
            Class<?> type = Class.forName("app.ui.binding." + file.replace(".java", ""));
            try {
                Object root = root(type, inflate(type, inflater));
                if (root == null) {
                    failures.add(type.getSimpleName() + ": no root");
                }
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps whatever inflate or bind threw, and its cause is
                // recorded. Other exceptions, such as a missing R.layout field, end the test at
                // once.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    private static Object inflate(Class<?> type, LayoutInflater inflater) throws Exception {
        try {
            return type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, null, false);
        } catch (NoSuchMethodException e) {
            // a binding of an included layout has only bind(View); its layout is named after it
            String name = type.getSimpleName().replaceAll("Binding$", "")
                    .replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
            View view = inflater.inflate(R.layout.class.getField(name).getInt(null), null);
            return type.getMethod("bind", View.class).invoke(null, view);
        }
    }

    private static Object root(Class<?> type, Object binding) throws Exception {
        try {
            // Prefers getRoot. A binding without it has its root read from the private rootView
            // field.
            return type.getMethod("getRoot").invoke(binding);
        } catch (NoSuchMethodException e) {
            Field field = type.getDeclaredField("rootView");
            field.setAccessible(true);
            return field.get(binding);
        }
    }
}
