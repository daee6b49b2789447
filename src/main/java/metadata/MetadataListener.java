package metadata;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import tv.zenmetor.smartlib.player.ExoPlayerAdapter;

/** Passes the DASH events of the stream (ExoPlayer's event messages) to the SmartLib player adapter, by scheme. */
public class MetadataListener implements Player.Listener {

    private final ExoPlayerAdapter adapter;

    public MetadataListener(ExoPlayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMetadata(Metadata metadata) {
        for (int i = 0; i < metadata.length(); i++) {
            if (metadata.get(i) instanceof EventMessage) {
                adapter.onDashEvent(((EventMessage) metadata.get(i)).schemeIdUri);
            }
        }
    }
}
