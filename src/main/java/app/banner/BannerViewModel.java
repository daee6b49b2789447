/*
 * Exposes the guide repository's channel programs as LiveData and handles opening a program.
 * openProgram asks ChannelRestrictions whether the program is allowed. If it is, it navigates to
 * program details, passing the channel looked up by the program's channelID. If not, it posts a
 * not-subscribed message on the default EventBus.
 */
package app.banner;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.repository.GuideRepository;
import app.ui2.ChannelRestrictions;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;

import org.greenrobot.eventbus.EventBus;

import nl.caiway.R;
import nl.soldetor.delta.model.event.OnShowMessageEvent;

import java.util.List;

public class BannerViewModel extends ViewModel {

    private final GuideRepository repository;
    private final ChannelRepository channelRepository;
    private final ChannelRestrictions subscriptionChecker;
    private final String notSubscribedMessage;
    private final Navigator channelController;

    public BannerViewModel(
            GuideRepository repository,
            ChannelRepository channelRepository,
            ChannelRestrictions subscriptionChecker,
            Context context,
            Navigator channelController
    ) {
        this.repository = repository;
        this.channelRepository = channelRepository;
        this.subscriptionChecker = subscriptionChecker;
        Resources resources = context.getResources();
        // Resolved once from the constructor's context, so each denied openProgram posts this same
        // string.
        this.notSubscribedMessage = resources.getString(R.string.channel_not_subscribed);
        this.channelController = channelController;
    }

    public ChannelRepository getChannelRepository() {
        return channelRepository;
    }

    public LiveData<ApiResponse<List<ChannelProgram>>> getProgramsLiveData() {
        // Delegates on every call, passing through whatever LiveData instance the repository
        // returns.
        return repository.getChannelPrograms();
    }

    public void openProgram(ChannelProgram program){
        if (subscriptionChecker.isAllowed(program)) {
            // The channel argument comes from channelRepository by ID, and the program itself is
            // passed alongside it.
            channelController.openProgramDetails(channelRepository.getChannelById(program.channelID), program);
        } else {
            EventBus.getDefault().post(new OnShowMessageEvent(notSubscribedMessage, true));
        }
    }
}
