/*
 * Shows a list of dates and posts an OnDatePickedEvent on the default EventBus when one is tapped.
 * onCreateView inflates the binding, builds the view model and wires the adapter and click
 * handlers. onStart then reads the chosen date from the arguments, marks it in the adapter and
 * asks the view model for dates. Tapping a date, cancel, dismiss and back press all end in
 * attachToHost().
 */
package app.datepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import epg.guide.ClickListener;
import app.fragment.BaseFragment;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;
import app.ui.binding.DatePickerLayoutBinding;
import app.ui2.ArgsBuilder;

import java.io.Serializable;
import java.util.List;

import nl.soldetor.delta.model.event.OnDatePickedEvent;

import org.greenrobot.eventbus.EventBus;

public class DatePickerFragment extends BaseFragment implements ClickListener<ZonedDateTime> {

    /**
     * Both fields below are set from outside this class and must be assigned before onCreateView,
     * which uses them without null checks.
     */
    DatePickerAdapter adapter;
    ViewModelProvider.Factory viewModelFactory;

    private DatePickerViewModel viewModel;
    private DatePickerLayoutBinding binding;

    private void setupRecyclerView() {
        adapter.setListener(this);
        binding.datePickerList.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        binding.datePickerList.setAdapter(adapter);
    }

    private void onCancelClick(View view) {
        attachToHost();
    }

    private void onDatesLoaded(List<ZonedDateTime> dates) {
        adapter.setItems(dates);
    }

    public static DatePickerFragment newInstance(ZonedDateTime selectedDate) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(new ArgsBuilder()
                .putSerializable("SELECTED_DATE", selectedDate)
                .build());
        return fragment;
    }

    @Override
    public void onClick(int position, ZonedDateTime date) {
        // Position 0 posts today at midnight in the current zone instead of the item's date, so a
        // tap at 15:42 yields today at 00:00.
        if (position == 0) {
            EventBus.getDefault().post(new OnDatePickedEvent(ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)));
        } else {
            EventBus.getDefault().post(new OnDatePickedEvent(date));

        }
        attachToHost();
    }

    @Override
    public boolean handlesBackPress() {
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        binding = DatePickerLayoutBinding.inflate(inflater, container, false);

        viewModel = viewModelFactory.create(DatePickerViewModel.class);

        // These views can be null when a layout variant lacks them, so listeners are attached only
        // where the view exists.
        if(binding.closeButton != null) {
            binding.closeButton.setOnClickListener(this::onDismissClick);
        }

        if(binding.dialogBackground != null) {
            binding.dialogBackground.setOnClickListener(this::onCancelClick);
        }

        setupRecyclerView();

        return binding.getRoot();
    }

    private void onDismissClick(View view) {
        attachToHost();
    }

    @Override
    public void onStart() {
        super.onStart();

        // With no date passed, as with newInstance(null), today at midnight is used instead.
        Serializable selectedDate = getSafeArguments().getSerializable("SELECTED_DATE");

        if (selectedDate == null) {
            selectedDate = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS);
        }

        adapter.setSelectedDate((ZonedDateTime) selectedDate);

        // Clearing old observers first keeps repeated onStart calls from stacking observers that
        // would each call onDatesLoaded.
        viewModel.getDates().removeObservers(getSelf());
        viewModel.getDates().observe(getSelf(), this::onDatesLoaded);
        viewModel.selectDate((ZonedDateTime) selectedDate);
    }
}
