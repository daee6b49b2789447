/*
 * ListsViewModel for radio channels. Each call is forwarded to a radio-specific method of
 * ChannelListsRepository. It uses the same repository type as ChannelListsViewModel but calls only
 * its radio methods.
 */
package app.favorites2;

import androidx.lifecycle.LiveData;

import app.repository.ChannelListsRepository;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.lists.Lists;

import java.util.List;

public class RadioListsViewModel extends ListsViewModel {
    private final ChannelListsRepository repository;

    public RadioListsViewModel(ChannelListsRepository repository) {
        this.repository = repository;
    }

    @Override
    public LiveData<ApiResponse<List<Lists>>> getLists() {
        return repository.getRadioListsResponse();
    }

    @Override
    public LiveData<List<Channel>> getChannels(Lists list) {
        return repository.getRadioChannelsForList(list);
    }

    @Override
    public Lists getSelected() {
        // Read from the repository on each call, so the check mark follows the repository's
        // current radio selection.
        return repository.getSelectedRadioList();
    }

    @Override
    public void selectList(Lists lists) {
        repository.setSelectedRadioList(lists);
    }

    @Override
    public void clearSelection() {
        // The pickers call this when a tapped radio list's channels come back null.
        repository.resetRadioList();
    }
}
