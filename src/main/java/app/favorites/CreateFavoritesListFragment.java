/*
 * Collects a new favourite list's name and type, then passes the unsaved list on for channel
 * selection. onCreateView filters the name field and wires the buttons: the TV and radio buttons
 * set the radio field and their activated states. The next button checks the name and builds the
 * list. The back press, the back button and a click on the dragger all call attachToHost.
 */
package app.favorites;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.ui.binding.ListCreatorLayoutBinding;
import app.ui2.ClickTouchListener;
import app.ui2.TextInputFilters;

import com.soldetor.ott.android.library.main.model.lists.Lists;
import com.soldetor.ott.android.library.main.model.lists.TypeList;

import java.util.ArrayList;

import javax.inject.Inject;

import nl.caiway.R;

/** A new favourite list: its name and whether it holds TV or radio channels; "next" opens it to choose its channels. */
public class CreateFavoritesListFragment extends BaseFragment {

    @Inject
    Navigator navigator;

    ListCreatorLayoutBinding binding;
    /**
     * False until a type button is pressed, so TV starts selected; onCreateView reapplies this
     * value when the view is rebuilt.
     */
    boolean radio;

    public static CreateFavoritesListFragment newInstance() {
        return new CreateFavoritesListFragment();
    }

    @Override
    public boolean handlesBackPress() {
        attachToHost();
        // Returning true reports the back press as handled after returning to the host.
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ListCreatorLayoutBinding.inflate(inflater, container, false);
        binding.titleField.setFilters(new InputFilter[] {
                TextInputFilters.first,
                TextInputFilters.second
        });
        binding.tvButton.setOnClickListener(v -> selectType(false));
        binding.radioButton.setOnClickListener(v -> selectType(true));
        binding.nextButton.setOnClickListener(this::onNextClicked);
        binding.backButton.setOnClickListener(v -> attachToHost());
        binding.dragger.setOnTouchListener(new ClickTouchListener(binding.getRoot(), null, new ClickTouchListener.ClickListener() {
            @Override
            public boolean onTouchDown(Object tag) {
                return true;
            }

            @Override
            public void onClick(View view, Object tag) {
                attachToHost();
            }
        }));
        // Marks the button that matches the stored type as activated.
        selectType(radio);
        return binding.getRoot();
    }

    private void selectType(boolean radio) {
        this.radio = radio;
        binding.tvButton.setActivated(!radio);
        binding.radioButton.setActivated(radio);
    }

    private void onNextClicked(View view) {
        // A null text becomes a null name, which TextUtils.isEmpty rejects just as it rejects "".
        String name = binding.titleField.getText() != null ? binding.titleField.getText().toString() : null;
        if (TextUtils.isEmpty(name)) {
            binding.errorText.setText(R.string.error_empty_list_name);
            binding.errorText.setVisibility(View.VISIBLE);
            return;
        }
        // Hides an error left over from an earlier attempt with an empty name.
        binding.errorText.setVisibility(View.GONE);

        ArrayList<String> tags = new ArrayList<>();
        // The list carries exactly one tag: "RADIO" when radio is selected, otherwise "TV".
        tags.add(radio ? "RADIO" : "TV");
        // The list is built with a null id and type CHANNELS.
        navigator.openSelectFavoriteChannelsList(new Lists(null, name, TypeList.CHANNELS, tags));
    }
}
