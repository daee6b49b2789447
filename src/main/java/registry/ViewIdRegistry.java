package registry;

import android.view.View;

import java.util.IdentityHashMap;
import java.util.Map;

/** Numbers the views SmartLib passes to its core (ad views, friendly obstructions): one number per view until reset. */
public class ViewIdRegistry {

    private static final ViewIdRegistry INSTANCE = new ViewIdRegistry();

    private final Map<View, Integer> ids = new IdentityHashMap<>();

    public static ViewIdRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized int getViewId(View view) {
        Integer id = ids.get(view);
        if (id == null) {
            id = ids.size() + 1;
            ids.put(view, id);
        }
        return id;
    }

    public synchronized void reset() {
        ids.clear();
    }
}
