/*
 * Common contract for the TV and radio list pickers. The fragments work with either one through
 * this type, chosen by the TYPE argument key declared here.
 */
package app.favorites2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.lists.Lists;

import java.util.List;

public abstract class ListsViewModel extends ViewModel {

    /**
     * Argument key whose int value picks the subclass: 1 for radio, anything else for TV.
     */
    public static final String TYPE = "TYPE";

    public abstract LiveData<ApiResponse<List<Lists>>> getLists();

    public abstract LiveData<List<Channel>> getChannels(Lists list);

    public abstract Lists getSelected();

    public abstract void selectList(Lists lists);

    public abstract void clearSelection();
}
