package com.soldetor.ott.android.library.main.model;

import com.soldetor.ott.android.library.main.model.guide.Image;
import com.soldetor.ott.android.library.main.model.guide.ParentalGuidance;

import android.os.Parcelable;

import java.util.Map;

import org.threeten.bp.ZonedDateTime;

/** An item of the guide or the catalogue: a programme, an asset, a recording or a search result. */
public interface Epg extends Parcelable {

    /**
     * The kind of item; OTHER covers any kind not named here.
     */
    enum ObjectType {
        GUIDE_PROGRAM,
        ASSET,
        ASSET_GROUP,
        RECORDING,
        RECORDING_GROUP,
        OTHER
    }

    String ID();

    String seriesID();

    ObjectType objectType();

    String title();

    String description();

    String channelID();

    ZonedDateTime start();

    ZonedDateTime end();

    ZonedDateTime availableUntil();

    Map<String, Image> images();

    ParentalGuidance parentalGuidance();

    /**
     * A length in milliseconds, unlike start() and end(), which are zoned date-times.
     */
    long durationMs();
}
