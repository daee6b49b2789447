/*
 * Describes one scheduled guide entry: its time window, catch-up deadline, titles, series and
 * channel links, filler flag, images, parental guidance, season and episode numbers, and
 * restrictions. It serves two roles. As a Parcelable, its constructor and writeToParcel must stay
 * in lock-step field order. As an implementation of Epg, its accessors expose the same fields,
 * with availableUntil mapped to catchupAvailableUntil and durationMs computed from start and end.
 * equals and hashCode both cover all fifteen fields.
 */
package com.soldetor.ott.android.library.main.model.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetor.ott.android.library.main.model.Epg;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.threeten.bp.ZonedDateTime;

public class GuideProgram implements Epg, Parcelable {

    public String ID;
    public ZonedDateTime start;
    public ZonedDateTime end;
    public ZonedDateTime catchupAvailableUntil;
    public String title;
    public String episodeTitle;
    public String description;
    public String seriesID;
    public String channelID;
    /**
     * This is a primitive, so it defaults to false and cannot be null, unlike the boxed season and
     * episode numbers.
     */
    public boolean isFiller;
    /**
     * Initialised so that writeToParcel can call images.size() on a fresh instance. setImages
     * stores the map it is given without copying.
     */
    public Map<String, Image> images = new HashMap<>();
    /**
     * Non-null on a new instance, but the Parcel constructor replaces it with whatever
     * readParcelable returns, which is null when null was written.
     */
    public ParentalGuidance parentalGuidance = new ParentalGuidance();
    public Integer seasonNumber;
    public Integer episodeNumber;
    public ProgramRestrictions restrictions;

    public GuideProgram() {
    }

    // Parcelable implementation
    protected GuideProgram(Parcel in) {
        ID = in.readString();
        // ThreeTenBP's ZonedDateTime is Serializable, so the three timestamps go through Java
        // serialization. A null timestamp is written and read back as null.
        start = (ZonedDateTime) in.readSerializable();
        end = (ZonedDateTime) in.readSerializable();
        catchupAvailableUntil = (ZonedDateTime) in.readSerializable();
        title = in.readString();
        episodeTitle = in.readString();
        description = in.readString();
        seriesID = in.readString();
        channelID = in.readString();
        // Images travel as a count followed by key/Image pairs, and the count presizes the map. A
        // count of zero gives an empty map.
        int imagesSize = in.readInt();
        images = new HashMap<>(imagesSize);
        for (int i = 0; i < imagesSize; i++) {
            String key = in.readString();
            Image value = in.readParcelable(Image.class.getClassLoader());
            images.put(key, value);
        }
        parentalGuidance = in.readParcelable(ParentalGuidance.class.getClassLoader());
        seasonNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        episodeNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        restrictions = in.readParcelable(ProgramRestrictions.class.getClassLoader());
        // isFiller is written last as an int, 1 for true and 0 for false, and any non-zero value
        // reads back as true. It has to stay last in both methods because the read order must
        // match the write order exactly.
        isFiller = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeSerializable(start);
        dest.writeSerializable(end);
        dest.writeSerializable(catchupAvailableUntil);
        dest.writeString(title);
        dest.writeString(episodeTitle);
        dest.writeString(description);
        dest.writeString(seriesID);
        dest.writeString(channelID);
        // HashMap iteration order is arbitrary, which does no harm because the reader rebuilds the
        // map by key.
        dest.writeInt(images.size());
        for (Map.Entry<String, Image> entry : images.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeParcelable(parentalGuidance, flags);
        dest.writeValue(seasonNumber);
        dest.writeValue(episodeNumber);
        dest.writeParcelable(restrictions, flags);
        dest.writeInt(isFiller ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuideProgram> CREATOR = new Creator<GuideProgram>() {
        @Override
        public GuideProgram createFromParcel(Parcel in) {
            return new GuideProgram(in);
        }

        @Override
        public GuideProgram[] newArray(int size) {
            return new GuideProgram[size];
        }
    };

    public ZonedDateTime getCatchupAvailableUntil() {
        return catchupAvailableUntil;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getDescription() {
        return description;
    }

    public ZonedDateTime getEnd() {
        return end;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public String getID() {
        return ID;
    }

    public Map<String, Image> getImages() {
        return images;
    }

    public ParentalGuidance getParentalGuidance() {
        return parentalGuidance;
    }

    public ProgramRestrictions getRestrictions() {
        return restrictions;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public String getSeriesID() {
        return seriesID;
    }

    public ZonedDateTime getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFiller() {
        return isFiller;
    }

    public void setCatchupAvailableUntil(ZonedDateTime catchupAvailableUntil) {
        this.catchupAvailableUntil = catchupAvailableUntil;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd(ZonedDateTime end) {
        this.end = end;
    }

    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public void setFiller(boolean filler) {
        isFiller = filler;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setImages(Map<String, Image> images) {
        this.images = images;
    }

    public void setParentalGuidance(ParentalGuidance parentalGuidance) {
        this.parentalGuidance = parentalGuidance;
    }

    public void setRestrictions(ProgramRestrictions restrictions) {
        this.restrictions = restrictions;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    public void setStart(ZonedDateTime start) {
        this.start = start;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GuideProgram that = (GuideProgram) o;

        // The primitive isFiller is compared with ==, and the remaining fields use null-safe
        // Objects.equals. ZonedDateTime.equals compares date-time, offset and zone, so the same
        // instant expressed in two different zones is not equal.
        return isFiller == that.isFiller
                && Objects.equals(ID, that.ID)
                && Objects.equals(start, that.start)
                && Objects.equals(end, that.end)
                && Objects.equals(catchupAvailableUntil, that.catchupAvailableUntil)
                && Objects.equals(title, that.title)
                && Objects.equals(episodeTitle, that.episodeTitle)
                && Objects.equals(description, that.description)
                && Objects.equals(seriesID, that.seriesID)
                && Objects.equals(channelID, that.channelID)
                && Objects.equals(images, that.images)
                && Objects.equals(parentalGuidance, that.parentalGuidance)
                && Objects.equals(seasonNumber, that.seasonNumber)
                && Objects.equals(episodeNumber, that.episodeNumber)
                && Objects.equals(restrictions, that.restrictions);
    }

    @Override
    public int hashCode() {
        // Covers the same fifteen fields as equals, with isFiller boxed to a Boolean by
        // Objects.hash.
        return Objects.hash(
                ID,
                start,
                end,
                catchupAvailableUntil,
                title,
                episodeTitle,
                description,
                seriesID,
                channelID,
                isFiller,
                images,
                parentalGuidance,
                seasonNumber,
                episodeNumber,
                restrictions
        );
    }

    @Override
    public String toString() {
        return "GuideProgram{" +
                "ID='" + ID + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", catchupAvailableUntil=" + catchupAvailableUntil +
                ", title='" + title + '\'' +
                ", episodeTitle='" + episodeTitle + '\'' +
                ", description='" + description + '\'' +
                ", seriesID='" + seriesID + '\'' +
                ", channelID='" + channelID + '\'' +
                ", isFiller=" + isFiller +
                ", images=" + images +
                ", parentalGuidance=" + parentalGuidance +
                ", seasonNumber=" + seasonNumber +
                ", episodeNumber=" + episodeNumber +
                ", restrictions=" + restrictions +
                '}';
    }

    @Override
    public String ID() {
        return ID;
    }

    @Override
    public ObjectType objectType() {
        // Returns the same constant for every instance, whatever its field values.
        return ObjectType.GUIDE_PROGRAM;
    }

    @Override
    public ZonedDateTime availableUntil() {
        return catchupAvailableUntil;
    }

    @Override
    public String channelID() {
        return channelID;
    }

    @Override
    public ZonedDateTime start() {
        return start;
    }

    @Override
    public ZonedDateTime end() {
        return end;
    }

    @Override
    public long durationMs() {
        // Returns 0 when either end of the window is missing; otherwise it subtracts epoch
        // milliseconds. For example, a start of 20:00 and an end of 20:45 on the same day in the
        // same zone give 2,700,000. Converting to Instant first makes the result independent of
        // each value's zone. No clamping is applied, so an end before the start yields a negative
        // value.
        return getStart() == null || getEnd() == null
                ? 0
                : getEnd().toInstant().toEpochMilli() - getStart().toInstant().toEpochMilli();
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public String seriesID() {
        return seriesID;
    }

    @Override
    public Map<String, Image> images() {
        return images;
    }

    @Override
    public ParentalGuidance parentalGuidance() {
        return parentalGuidance;
    }
}
