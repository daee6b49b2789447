/*
 * Reuses the catch-up fragment's screen and data but lays the popular list out across. After each
 * list of assets, it tells its parent fragment whether this section should be shown.
 */
package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catchup.ui.CatchupFragment;

import com.soldetor.ott.android.library.main.model.vod.OverallAssetListItem;

import java.util.List;

import nl.caiway.R;

/** The home screen's row of popular catch-up: the popular list, across, telling the home whether it has items. */
public class HomePopularFragment extends CatchupFragment {

    public static HomePopularFragment newInstance() {
        return new HomePopularFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base view must contain this id. The horizontal layout manager replaces any that the
        // base class set.
        RecyclerView list = view.findViewById(R.id.popular_catchup_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        return view;
    }

    @Override
    public void showAssets(List<OverallAssetListItem> assets) {
        // The parent fragment must implement VisibilityController. The section keyed
        // HomePopularFragment is hidden for a null or empty list and shown otherwise.
        super.showAssets(assets);
        ((VisibilityController) getParentFragment()).setSectionVisibility("HomePopularFragment",
                assets == null || assets.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
