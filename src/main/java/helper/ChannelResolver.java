package helper;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import nl.soldetor.delta.model.ChannelIdEpgId;

/**
 * Finds the channel and programme of a shared programme link: the query parameters
 * {@code channel} and {@code program}, the path {@code .../channel/<id>/program/<id>}, or the path of the
 * link the app shares, {@code .../programma/<channel>/<program>} ({@code program_share_url}).
 */
public class ChannelResolver {

    public ChannelIdEpgId resolveFromIntent(Intent intent) {
        return intent.getData() != null ? resolve(intent.getData()) : null;
    }

    public ChannelIdEpgId resolveFromUrl(String url) {
        return url != null ? resolve(Uri.parse(url)) : null;
    }

    private ChannelIdEpgId resolve(Uri uri) {
        String channelId = uri.isHierarchical() ? uri.getQueryParameter("channel") : null;
        String programId = uri.isHierarchical() ? uri.getQueryParameter("program") : null;
        List<String> path = uri.getPathSegments();
        for (int i = 0; i + 1 < path.size(); i++) {
            if ("channel".equals(path.get(i)) && channelId == null) channelId = path.get(i + 1);
            if ("program".equals(path.get(i)) && programId == null) programId = path.get(i + 1);
            if ("programma".equals(path.get(i)) && i + 2 < path.size() && programId == null) {
                channelId = path.get(i + 1);
                programId = path.get(i + 2);
            }
        }
        return channelId != null && programId != null ? new ChannelIdEpgId(channelId, programId) : null;
    }
}
