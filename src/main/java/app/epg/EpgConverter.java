package app.epg;

import com.soldetor.ott.android.library.main.model.Epg;

import java.util.ArrayList;
import java.util.List;

/** Turns one programme into the programme list a stream is played with. */
public final class EpgConverter {

    private EpgConverter() {
    }

    public static List<Epg> convert(Epg epg) {
        List<Epg> list = new ArrayList<>();
        if (epg != null) {
            list.add(epg);
        }
        return list;
    }
}
