/*
 * Pairs a Channel with a list of GuidePrograms. A null list is replaced with an empty one, so
 * callers can iterate over nowNext without a null check.
 */
package nl.soldetor.delta.model;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import java.util.ArrayList;
import java.util.List;

public class ChannelNowNext {

    public Channel channel;
    public List<GuideProgram> nowNext;

    public ChannelNowNext(Channel channel, List<GuideProgram> nowNext) {
        this.channel = channel;
        this.nowNext = nowNext != null ? nowNext : new ArrayList<>();
    }
}
