/*
 * Derives whether video streaming is allowed from two inputs: the connectivity type and the
 * only-over-Wi-Fi setting. A change in either source recomputes the status using the other
 * source's latest value. A value is posted only when it differs from the current one. Streaming is
 * disallowed only for MOBILE with the setting true.
 */
package app.repository;

import androidx.lifecycle.MediatorLiveData;

import java.util.Objects;

import nl.soldetor.delta.model.ConnectivityStatus;
import nl.soldetor.delta.model.NetworkStreamingStatus;

public class NetworkStreamingStatusLiveData extends MediatorLiveData<NetworkStreamingStatus> {
    public NetworkStreamingStatusLiveData(MediatorLiveData<ConnectivityStatus> connectivityStatus, StreamSettingsStore streamSettingsStore) {
        // MediatorLiveData delivers source changes only while it has an active observer, so
        // nothing is computed until someone observes this object.
        addSource(connectivityStatus, status -> updateFromConnectivity(streamSettingsStore, status));
        addSource(streamSettingsStore.getOnlyWifi(), onlyWifi -> updateFromWifi(connectivityStatus, onlyWifi));
    }

    /**
     * A null status is ignored and the last value stays. NOT_CONNECTED and WIFI both map to
     * allowed, and any other constant hits default and changes nothing.
     */
    private void updateFromConnectivity(StreamSettingsStore streamSettingsStore, ConnectivityStatus status) {
        if (status == null) {
            return;
        }
        NetworkStreamingStatus streamingStatus;
        switch (status) {
            case NOT_CONNECTED:
            case WIFI:
                streamingStatus = NetworkStreamingStatus.STREAMING_ALLOWED;
                break;
            case MOBILE:
                // Example: MOBILE with the setting TRUE gives DISALLOWED, while FALSE or an unset
                // setting gives ALLOWED.
                if (streamSettingsStore != null && streamSettingsStore.getOnlyWifi() != null
                        && streamSettingsStore.getOnlyWifi().getValue() != null
                        && Boolean.TRUE.equals(streamSettingsStore.getOnlyWifi().getValue())) {
                    streamingStatus = NetworkStreamingStatus.STREAMING_DISALLOWED;
                } else {
                    streamingStatus = NetworkStreamingStatus.STREAMING_ALLOWED;
                }
                break;
            default:
                return;
        }
        setStreamingStatus(streamingStatus);
    }

    /**
     * A null setting counts as not true, giving ALLOWED. A null connectivity value never equals
     * MOBILE, so it also gives ALLOWED.
     */
    private void updateFromWifi(MediatorLiveData connectivityStatus, Boolean onlyWifi) {
        NetworkStreamingStatus streamingStatus;
        if (Boolean.TRUE.equals(onlyWifi) && Objects.equals(ConnectivityStatus.MOBILE, connectivityStatus.getValue())) {
            streamingStatus = NetworkStreamingStatus.STREAMING_DISALLOWED;
        } else {
            streamingStatus = NetworkStreamingStatus.STREAMING_ALLOWED;
        }
        setStreamingStatus(streamingStatus);
    }

    /**
     * Skips repeats by comparing with the current value. postValue lets both source callbacks call
     * this from any thread.
     */
    private void setStreamingStatus(NetworkStreamingStatus streamingStatus) {
        if (!Objects.equals(streamingStatus, getValue())) {
            postValue(streamingStatus);
        }
    }
}
