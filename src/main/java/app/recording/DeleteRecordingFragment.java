/*
 * Shows a choice dialog for deleting, cancelling or recording episodes and reports the user's pick
 * as an EventBus event. The factory methods pack flags into the arguments. onStart reads them into
 * fields, derives addRecord and isSeries, then calls updateButtons to set texts and visibility.
 * Each click goes to deleteSelected, deleteSeries, deleteAll or cancelDelete. Each of these picks
 * a player or non-player event by isOnPlayer, posts it and then calls attachToHost.
 */
package app.recording;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.fragment.BaseFragment;

import app.ui.binding.RecordDialogBinding;

import app.ui2.ArgsBuilder;

import nl.caiway.R;
import nl.soldetor.delta.model.DeleteOptions;
import nl.soldetor.delta.model.event.DeleteRecordingEvent;
import nl.soldetor.delta.model.event.DeleteRecordingPlayerEvent;
import nl.soldetor.delta.model.event.OnCancelDeleteEvent;
import nl.soldetor.delta.model.event.RecordThisEpisodeEvent;
import nl.soldetor.delta.model.event.RecordThisEpisodePlayerEvent;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class DeleteRecordingFragment extends BaseFragment {

    /**
     * Set in onCreateView, which the fragment lifecycle runs before onStart, so updateButtons can
     * use it from onStart.
     */
    RecordDialogBinding binding;
	boolean isDeleteMode;
	boolean addRecord;
	boolean isSeries;

	/**
	 * Filled from the arguments in onStart, and read by the click handlers and updateButtons.
	 */
	boolean isRecorded;
	boolean isGroup;
	boolean isMultiple;
	boolean isUnique;
	boolean isOnPlayer;
	DeleteOptions deleteOptions;

	private void onCancelClicked(View view) {
		cancelDelete();
	}

	private void onDeleteSelectedClicked(View view) {
		deleteSelected();
	}

	private void onDeleteSeriesClicked(View view) {
		deleteSeries();
	}

	private void onDeleteAllClicked(View view) {
		deleteAll();
	}

	/**
	 * Passes no ARG_ADD_RECORD or ARG_IS_SERIES. When deleteOptions is non-null, onStart derives
	 * both from it. When it is null, they fall back to false and true.
	 */
	public static Fragment newDeleteOptionsInstance(DeleteOptions deleteOptions, boolean isMultiple, boolean isGroup, boolean isRecorded, boolean isOnPlayer) {
		DeleteRecordingFragment fragment = new DeleteRecordingFragment();
		fragment.setArguments(new ArgsBuilder().
				putBoolean("ARG_IS_MULTIPLE", isMultiple).
				putBoolean("ARG_IS_GROUP", isGroup).
				putBoolean("ARG_IS_RECORDED", isRecorded).
				putParcelable("ARG_DELETE_OPTIONS", deleteOptions).
				putBoolean("ARG_IS_ON_PLAYER", isOnPlayer).
				build());
		return fragment;
	}

    /**
     * Passes no DeleteOptions, so onStart builds one with hasRecorded or hasScheduled set from
     * isRecorded.
     */
    public static DeleteRecordingFragment newRecordInstance(boolean addRecord, boolean isSeries, boolean isRecorded, boolean isGroup, boolean isMultiple, boolean isUnique, boolean isOnPlayer) {
        DeleteRecordingFragment fragment = new DeleteRecordingFragment();
		fragment.setArguments(new ArgsBuilder().
                putBoolean("ARG_ADD_RECORD", addRecord).
				putBoolean("ARG_IS_SERIES", isSeries).
				putBoolean("ARG_IS_RECORDED", isRecorded).
				putBoolean("ARG_IS_GROUP", isGroup).
				putBoolean("ARG_IS_MULTIPLE", isMultiple).
				putBoolean("ARG_IS_UNIQUE", isUnique).
				putBoolean("ARG_IS_ON_PLAYER", isOnPlayer).
				build());
        return fragment;
    }

    /**
     * Back is consumed and treated like tapping the background: it posts OnCancelDeleteEvent.
     */
    @Override
    public boolean handlesBackPress() {
	    cancelDelete();
	    return true;
    }

	/**
	 * Four cases from isOnPlayer and addRecord. Delete mode posts Delete.ALL to the player or
	 * non-player event. Record mode posts RecordThisEpisode with true. updateButtons shows this
	 * button only when addRecord is false.
	 */
	public void deleteAll() {
		if (isOnPlayer && !addRecord) {
			EventBus.getDefault().post(new DeleteRecordingPlayerEvent(DeleteRecordingPlayerEvent.Delete.ALL, deleteOptions));
		} else if (!isOnPlayer && !addRecord) {
			EventBus.getDefault().post(new DeleteRecordingEvent(DeleteRecordingEvent.Delete.ALL, deleteOptions));
		} else if (isOnPlayer && addRecord){
			EventBus.getDefault().post(new RecordThisEpisodePlayerEvent(true));
		} else {
			EventBus.getDefault().post(new RecordThisEpisodeEvent(true));
		}
		attachToHost();
	}

	/**
	 * Handles the allEpisodes button. In record mode it posts RecordThisEpisode with true, while
	 * deleteSelected sends false. In delete mode it posts ALL_RECORDED or ALL_SCHEDULED according
	 * to isRecorded.
	 */
	public void deleteSeries() {
		if (isOnPlayer) {
			if (addRecord) {
				EventBus.getDefault().post(new RecordThisEpisodePlayerEvent(true));
			} else {
				EventBus.getDefault().post(new DeleteRecordingPlayerEvent(isRecorded ? DeleteRecordingPlayerEvent.Delete.ALL_RECORDED : DeleteRecordingPlayerEvent.Delete.ALL_SCHEDULED, deleteOptions));
			}
		} else {
			if (addRecord) {
				EventBus.getDefault().post(new RecordThisEpisodeEvent(true));
			} else {
				EventBus.getDefault().post(new DeleteRecordingEvent(isRecorded ? DeleteRecordingEvent.Delete.ALL_RECORDED : DeleteRecordingEvent.Delete.ALL_SCHEDULED, deleteOptions));
			}
		}
		attachToHost();
	}

	/**
	 * isMultiple is checked first and wins even when addRecord is set. Example: isOnPlayer false,
	 * isMultiple false, addRecord false, isGroup true and isRecorded false posts
	 * DeleteRecordingEvent with ALL_SCHEDULED.
	 */
	public void deleteSelected() {
		if (isOnPlayer) {
			if (isMultiple) {
				EventBus.getDefault().post(new DeleteRecordingPlayerEvent(DeleteRecordingPlayerEvent.Delete.MULTIPLE, deleteOptions));
			} else if (!addRecord) {
				if (!isGroup) {
					EventBus.getDefault().post(new DeleteRecordingPlayerEvent(DeleteRecordingPlayerEvent.Delete.SINGLE, deleteOptions));
				} else if (isRecorded) {
					EventBus.getDefault().post(new DeleteRecordingPlayerEvent(DeleteRecordingPlayerEvent.Delete.ALL_RECORDED, deleteOptions));
				} else {
					EventBus.getDefault().post(new DeleteRecordingPlayerEvent(DeleteRecordingPlayerEvent.Delete.ALL_SCHEDULED, deleteOptions));
				}
			} else {
				EventBus.getDefault().post(new RecordThisEpisodePlayerEvent(false));
			}
		} else {
			if (isMultiple) {
				EventBus.getDefault().post(new DeleteRecordingEvent(DeleteRecordingEvent.Delete.MULTIPLE, deleteOptions));
			} else if (!addRecord) {
				if (!isGroup) {
					EventBus.getDefault().post(new DeleteRecordingEvent(DeleteRecordingEvent.Delete.SINGLE, deleteOptions));
				} else if (isRecorded) {
					EventBus.getDefault().post(new DeleteRecordingEvent(DeleteRecordingEvent.Delete.ALL_RECORDED, deleteOptions));
				} else {
					EventBus.getDefault().post(new DeleteRecordingEvent(DeleteRecordingEvent.Delete.ALL_SCHEDULED, deleteOptions));
				}
			} else {
				EventBus.getDefault().post(new RecordThisEpisodeEvent(false));
			}
		}
		attachToHost();
	}

	/**
	 * Called from the background tap and from handlesBackPress.
	 */
	public void cancelDelete() {
		EventBus.getDefault().post(new OnCancelDeleteEvent());
		attachToHost();
	}

	/**
	 * The parameters shadow five fields, but isUnique and isOnPlayer are read from the fields.
	 * Branches run in order: multiple selection, then delete or cancel (addRecord false), then
	 * record.
	 */
	public void updateButtons(boolean isMultiple, boolean addRecord, boolean isSeries, boolean isRecorded, boolean isGroup) {
		if (isMultiple) {
			// Not yet recorded means scheduled, so the texts offer cancelling rather than
			// deleting.
			if (!isRecorded) {
				binding.whatRecordText.setText(R.string.cancel_multiple_recordings_title);
				binding.onlyThisEpisode.setText(R.string.cancel_multiple_recordings_option);
			} else {
				binding.whatRecordText.setText(R.string.delete_multiple_recordings_title);
				binding.onlyThisEpisode.setText(R.string.delete_multiple_recordings_option);
			}
			binding.allEpisodes.setVisibility(View.GONE);
		} else if (!addRecord) {
			if (isGroup) {
				if (isRecorded) {
					binding.whatRecordText.setText(R.string.delete_multiple_recordings_title);
					binding.onlyThisEpisode.setText(R.string.delete_multiple_recordings_option);
				} else {
					binding.whatRecordText.setText(R.string.cancel_multiple_recordings_title);
					binding.onlyThisEpisode.setText(R.string.cancel_multiple_recordings_option);
				}
				binding.allEpisodes.setVisibility(View.GONE);
			} else if (isRecorded) {
				// A unique recording or one outside a series gets a single-recording prompt with
				// the series option hidden.
				if (isUnique || !isSeries) {
					binding.whatRecordText.setText(R.string.delete_this_recording);
					binding.onlyThisEpisode.setText(R.string.delete_recording);
					binding.allEpisodes.setVisibility(View.GONE);
				} else {
					binding.whatRecordText.setText(R.string.delete_recording_or_all);
					binding.onlyThisEpisode.setText(R.string.delete_recording);
					binding.allEpisodes.setVisibility(View.VISIBLE);
					binding.allEpisodes.setText(R.string.delete_all_recordings_of_series);

					// This is the only branch that shows deleteAll. The return below skips the
					// hide at the end of the method.
					binding.deleteAll.setVisibility(View.VISIBLE);
					binding.deleteAll.setText(R.string.delete_all_recorded_and_scheduled);
					// the delete-all button stays visible here
					return;
				}
			} else {
				// The scheduled counterpart of the recorded case: cancel texts, with the series
				// option shown only for a non-unique series.
				if (isUnique || !isSeries) {
					binding.whatRecordText.setText(R.string.cancel_multiple_recordings_title);
					binding.onlyThisEpisode.setText(R.string.cancel_this_recording);
					binding.allEpisodes.setVisibility(View.GONE);
				} else {
					binding.whatRecordText.setText(R.string.cancel_recording_or_all);
					binding.onlyThisEpisode.setText(R.string.cancel_this_recording);
					binding.allEpisodes.setVisibility(View.VISIBLE);
					binding.allEpisodes.setText(R.string.cancel_all_scheduled);
				}
			}
		} else {
			if (!isSeries) {
				// nothing to choose outside a series: record this episode right away
				if (isOnPlayer) {
					EventBus.getDefault().post(new RecordThisEpisodePlayerEvent(false));
				} else {
					EventBus.getDefault().post(new RecordThisEpisodeEvent(false));
				}
				// updateButtons runs from onStart, so this path posts its event with no user
				// click. The return also skips the final deleteAll hide.
				attachToHost();
				return;
			}
			// A series in record mode offers this episode or the whole series, wired to
			// deleteSelected and deleteSeries.
			binding.whatRecordText.setText(R.string.record_single_or_all);
			binding.onlyThisEpisode.setText(R.string.record_episode);
			binding.allEpisodes.setVisibility(View.VISIBLE);
			binding.allEpisodes.setText(R.string.record_series);
		}

		// Reached by every branch except the recorded-series and immediate-record ones, which both
		// return early.
		binding.deleteAll.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecordDialogBinding.inflate(inflater, container, false);

        binding.onlyThisEpisode.setOnClickListener(this::onDeleteSelectedClicked);
        binding.allEpisodes.setOnClickListener(this::onDeleteSeriesClicked);
        binding.deleteAll.setOnClickListener(this::onDeleteAllClicked);

        binding.backgroundRecordDialog.setOnClickListener(this::onCancelClicked);

        return binding.getRoot();
    }

	@Override
	public void onStart() {
		super.onStart();
		// The arguments are re-read on every start, so updateButtons runs again each time the
		// fragment starts.
		deleteOptions = (DeleteOptions) getSafeArguments().getParcelable("ARG_DELETE_OPTIONS");
		isMultiple = getSafeArguments().getBoolean("ARG_IS_MULTIPLE", false);
		isGroup = getSafeArguments().getBoolean("ARG_IS_GROUP", false);
		isRecorded = getSafeArguments().getBoolean("ARG_IS_RECORDED", false);
		isUnique = getSafeArguments().getBoolean("ARG_IS_UNIQUE", false);
		isOnPlayer = getSafeArguments().getBoolean("ARG_IS_ON_PLAYER", false);

		// When DeleteOptions are given, the dialog is always in delete mode. isRecorded is
		// overridden only if recordingState is non-empty. Example: hasScheduled true, empty
		// recordingState and ARG_IS_RECORDED false give isRecorded false and isSeries true. With
		// isGroup, isMultiple and isUnique all false, that shows cancel_recording_or_all with
		// allEpisodes visible.
		if (deleteOptions != null) {
			addRecord = false;
			if (StringUtils.isNotEmpty(deleteOptions.recordingState)) {
				isRecorded = deleteOptions.isRecorded();
			}
			isSeries = deleteOptions.hasRecorded || deleteOptions.hasScheduled || deleteOptions.hasAutoRecorder;
		} else {
			// isSeries defaults to true when the argument is absent, unlike the other flags.
			addRecord = getSafeArguments().getBoolean("ARG_ADD_RECORD", false);
			isSeries = getSafeArguments().getBoolean("ARG_IS_SERIES", true);
			isRecorded = getSafeArguments().getBoolean("ARG_IS_RECORDED", false);
			// The built options mark exactly one of hasRecorded or hasScheduled, so the delete
			// events always carry non-null options.
			deleteOptions = new DeleteOptions();
			if (isRecorded) {
				deleteOptions.hasRecorded = true;
			} else {
				deleteOptions.hasScheduled = true;
			}
		}
		// Passes the values just derived. The method reads isUnique and isOnPlayer from the fields
		// set above.
		updateButtons(isMultiple, addRecord, isSeries, isRecorded, isGroup);
	}
}
