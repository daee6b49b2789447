/*
 * Shares a programme as plain text through the system chooser. The link comes from formatting the
 * program_share_url string with the channel id and the programme id. The text is the programme's
 * title followed by that link.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;

import nl.caiway.R;
import nl.soldetor.delta.model.ChannelEpg;

/** Shares a programme: the system's share sheet with the programme's title and its link. */
public class SubscriptionHelper {

    private final Context context;
    private final ResourceProvider strings;

    public SubscriptionHelper(Context context, ResourceProvider strings) {
        this.context = context;
        this.strings = strings;
    }

    public void open(ChannelEpg channelEpg) {
        // A missing channel or programme leaves nothing to share, so the call does nothing.
        if (channelEpg == null || channelEpg.channel == null || channelEpg.epg == null) {
            return;
        }
        String link = String.format(strings.getString(R.string.program_share_url), channelEpg.getChannelID(), channelEpg.getProgramID());

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, channelEpg.epg.title());
        share.putExtra(Intent.EXTRA_TEXT, channelEpg.epg.title() + " " + link);

        Intent chooser = Intent.createChooser(share, strings.getString(R.string.program_share_title));
        // Android needs a new task to start an activity from a context that is not an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
