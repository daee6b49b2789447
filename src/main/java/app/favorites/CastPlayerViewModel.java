package app.favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.repository.ChannelListsRepository;
import app.repository.ChannelRepository;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.lists.ListChangeRequest;
import com.soldetor.ott.android.library.main.model.lists.ListContents;
import com.soldetor.ott.android.library.main.model.lists.Lists;

import java.util.ArrayList;
import java.util.List;

/** The user's favourite lists, to show, make, change and delete, with the TV and radio channels to choose from. */
public class CastPlayerViewModel extends ViewModel {

    private final ChannelListsRepository listsRepository;
    private final ChannelRepository channelRepository;

    public CastPlayerViewModel(ChannelListsRepository listsRepository, ChannelRepository channelRepository) {
        this.listsRepository = listsRepository;
        this.channelRepository = channelRepository;
    }

    public LiveData<ApiResponse<List<Lists>>> getFavorites() {
        return listsRepository.getListsResponseLive();
    }

    public void refresh() {
        listsRepository.refreshLists();
    }

    /** After a list was deleted: the lists are loaded again. */
    public void resetState() {
        listsRepository.refreshLists();
    }

    /** The edited list was the active TV list and no channel of it is left: the TV channels are no longer filtered. */
    public void clearCache() {
        listsRepository.resetTvList();
    }

    public LiveData<Lists> getCurrentList() {
        return listsRepository.getSelectedTvListLive();
    }

    public LiveData<List<Channel>> getChannels() {
        return channelRepository.getTvChannels();
    }

    public LiveData<List<Channel>> getRadioChannels() {
        return channelRepository.getRadioChannels();
    }

    public LiveData<ApiResponse<ListContents>> getListItems(String listId) {
        return listsRepository.fetchListContents(listId);
    }

    public LiveData<ApiResponse<Lists>> createList(String name, ArrayList<String> tags) {
        return listsRepository.createList(name, tags);
    }

    public LiveData<ApiResponse<ListChangeRequest>> updateList(String listId, ListChangeRequest request) {
        return listsRepository.renameList(listId, request);
    }

    public LiveData<ApiResponse<Void>> deleteList(String listId) {
        return listsRepository.deleteList(listId);
    }
}
