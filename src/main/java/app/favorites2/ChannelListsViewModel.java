/*
 * ListsViewModel for TV channels. Each call is forwarded to a TV-specific method of
 * ChannelListsRepository, so the lists, the channels and the current selection are all held by the
 * repository, not by this view model.
 */
package app.favorites2;

import androidx.lifecycle.LiveData;

import app.repository.ChannelListsRepository;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.lists.Lists;

import java.util.List;

public class ChannelListsViewModel extends ListsViewModel {
    private final ChannelListsRepository repository;

    public ChannelListsViewModel(ChannelListsRepository repository) {
        this.repository = repository;
    }

    @Override
    public LiveData<ApiResponse<List<Lists>>> getLists() {
        return repository.getTvListsResponse();
    }

    @Override
    public LiveData<List<Channel>> getChannels(Lists list) {
        return repository.getTvChannelsForList(list);
    }

    /**
     * Read from the repository on each call, not cached here, so the adapter's check mark follows
     * the repository's current value.
     */
    @Override
    public Lists getSelected() {
        return repository.getSelectedTvList();
    }

    @Override
    public void selectList(Lists lists) {
        repository.setSelectedTvList(lists);
    }

    @Override
    public void clearSelection() {
        // The pickers call this when a tapped list's channels come back null.
        repository.resetTvList();
    }
}
