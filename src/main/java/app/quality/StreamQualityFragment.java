/*
 * Shows the stream quality options in a list and marks the stored choice. The fragment gets its
 * view model through the injected factory. Each row shows an option's label and a check when the
 * store's current quality equals that option's id. Tapping a row passes the id to the view model
 * and hands the screen back to its host. The back button and the back press also hand it back.
 * Both injected fields must be set before onCreateView runs.
 */
package app.quality;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseFragment;
import app.main2.ChannelListViewModel;
import app.repository.StreamSettingsStore;
import app.ui.binding.StreamQualityBinding;
import app.ui.binding.StreamQualityItemBinding;

import settings.QualityOption;

/** The settings screen that picks the stream quality: the options with a check on the stored one; a pick is kept and closes the screen. */
public class StreamQualityFragment extends BaseFragment {

    /**
     * Package-private so StreamQualityFragment_MembersInjector can set it. onCreateView builds the
     * ViewModelProvider with it, so it must be set before the view is created.
     */
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Read on every row bind for the stored quality, so rows bound later show the value current at
     * that time.
     */
    StreamSettingsStore settings;

    private StreamQualityBinding binding;
    private ChannelListViewModel viewModel;

    public static StreamQualityFragment newInstance() {
        return new StreamQualityFragment();
    }

    @Override
    public boolean handlesBackPress() {
        // Returning true consumes the back press, and the screen goes back to its host exactly as
        // the back button does.
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StreamQualityBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the provider hands back the same view model for the
        // fragment's life.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ChannelListViewModel.class);
        binding.backButton.setOnClickListener(view -> attachToHost());
        binding.streamQualityRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.streamQualityRecyclerView.setAdapter(new QualityAdapter());
        return binding.getRoot();
    }

    private void onOptionClicked(QualityOption option) {
        // The option's id is stored through the view model. The list is not redrawn because the
        // screen is left straight away.
        viewModel.setSelectedIndex(option.id);
        attachToHost();
    }

    private static class OptionHolder extends RecyclerView.ViewHolder {
        final StreamQualityItemBinding item;

        OptionHolder(StreamQualityItemBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }

    private class QualityAdapter extends RecyclerView.Adapter<OptionHolder> {

        @Override
        public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OptionHolder(StreamQualityItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(OptionHolder holder, int position) {
            QualityOption option = viewModel.getItems().get(position);
            // The value is null until a quality has been stored, and then no row gets a check. For
            // example, stored 2 and option.id 2 give VISIBLE. INVISIBLE rather than GONE keeps the
            // icon's space, so the labels stay aligned.
            Integer selected = settings.getQuality().getValue();
            holder.item.streamQualityText.setText(option.label);
            holder.item.checkIcon.setVisibility(selected != null && selected == option.id ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(view -> onOptionClicked(option));
        }

        @Override
        public int getItemCount() {
            // The count is read from the view model's list on each call, so it follows the list as
            // it is at that moment.
            return viewModel.getItems().size();
        }
    }
}
