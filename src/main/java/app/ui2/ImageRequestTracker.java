package app.ui2;

import android.graphics.drawable.Drawable;

import i2.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageRequestTracker implements RequestListenerProvider {

    private final Map<String, Long> requestTimes = new HashMap<>();

    private final Map<String, Long> notFoundTimes = new HashMap<>();

    private final ArrayList<String> loadedUrls = new ArrayList<>();

    @Override
    public f_2<Drawable> createListener(String url) {
        return new f_2<Drawable>() {
            @Override
            public boolean b(s1.q_2 e, Object model, j2.i_2<Drawable> target, boolean isFirstResource) {
                if (e != null) {
                    for (Throwable rootCause : e.f()) {
                        if (rootCause instanceof q1.e_2 && ((q1.e_2) rootCause).a() == 404) {
                            notFoundTimes.put(url, System.currentTimeMillis());
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean a(Drawable resource, Object model, j2.i_2<Drawable> target, q1.a_2 dataSource, boolean isFirstResource) {
                loadedUrls.add(url);
                return false;
            }
        };
    }

    @Override
    public boolean shouldRequest(String url) {
        // skip urls that returned 404 within the last minute and never loaded
        if (!(notFoundTimes.containsKey(url) && (!notFoundTimes.containsKey(url) || System.currentTimeMillis() <= notFoundTimes.get(url) + 1000 * 60) && !loadedUrls.contains(url))) {
            requestTimes.put(url, System.currentTimeMillis());
            return true;
        }
        return false;
    }
}
