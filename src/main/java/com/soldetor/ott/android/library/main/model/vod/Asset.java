/*
 * Models a catalogue item whose kind is one of the AssetType values, and which may hold child
 * assets of its own. It implements the Epg interface by mapping its broadcast fields onto the
 * interface methods. The broadcast date serves as start and the broadcast channel as channel ID,
 * while end and the millisecond duration are derived from the duration in seconds. Instances cross
 * component boundaries as Parcels: writeToParcel and the Parcel constructor walk the same fields
 * in the same order, recursing into child assets, the cast and the image map. equals and hashCode
 * cover every field, nested lists and maps included.
 */
package com.soldetor.ott.android.library.main.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.guide.Image;
import com.soldetor.ott.android.library.main.model.guide.ParentalGuidance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.threeten.bp.ZonedDateTime;

public class Asset implements Epg, Parcelable {

    public String            ID;
    public AssetType         type;
    public String            seriesID;
    public String            title;
    public String            subtitle;
    public String            description;
    /**
     * Start time for Epg purposes; start() returns it and end() adds duration to it.
     */
    public ZonedDateTime        broadcastDate;
    public String            broadcastChannelID;
    public Integer           releaseYear;
    /**
     * Length in seconds, as end() and durationMs() treat it; null when unknown.
     */
    public Integer           duration;
    public Integer           episodeNumber;
    public Integer           seasonNumber;
    public Integer           numberOfSeasons;
    public Integer           numberOfEpisodes;
    public Cast              cast;
    /**
     * Child assets, such as the members of a group. They are parceled with Asset.CREATOR, so
     * nesting is recursive.
     */
    public List<Asset>       assets;
    /**
     * Starts as an empty map so a fresh Asset can be parceled. writeToParcel reads its size
     * directly, so it must not be set to null before parceling.
     */
    public Map<String, Image> images = new HashMap<>();
    public ParentalGuidance  parentalGuidance;
    public ZonedDateTime        availableUntil;

    public Asset() {
    }

    /**
     * Must mirror writeToParcel field for field. Every read consumes the next slot, so a missed or
     * reordered read shifts all later fields.
     */
    protected Asset(Parcel in) {
        ID = in.readString();
        int tmpType = in.readInt();
        // -1 encodes a null type; other values index AssetType by ordinal, so 4 reads back as
        // MOVIE.
        type = tmpType == -1 ? null : AssetType.values()[tmpType];
        seriesID = in.readString();
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
        // The threeten ZonedDateTime is Serializable, so it travels as a serialized object; a null
        // written here comes back as null.
        broadcastDate = (ZonedDateTime) in.readSerializable();
        broadcastChannelID = in.readString();
        // readValue returns the boxed Integer or null, matching writeValue, so unknown numbers
        // stay null rather than becoming 0.
        releaseYear = (Integer) in.readValue(Integer.class.getClassLoader());
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        episodeNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        seasonNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        numberOfSeasons = (Integer) in.readValue(Integer.class.getClassLoader());
        numberOfEpisodes = (Integer) in.readValue(Integer.class.getClassLoader());
        cast = in.readParcelable(Cast.class.getClassLoader());
        assets = in.createTypedArrayList(Asset.CREATOR);
        // The map arrives as a count followed by that many key and Image pairs; the count also
        // sizes the new HashMap.
        int imagesSize = in.readInt();
        images = new HashMap<>(imagesSize);
        for (int i = 0; i < imagesSize; i++) {
            String key = in.readString();
            Image value = in.readParcelable(Image.class.getClassLoader());
            images.put(key, value);
        }
        parentalGuidance = in.readParcelable(ParentalGuidance.class.getClassLoader());
        availableUntil = (ZonedDateTime) in.readSerializable();
    }

    @Override
    public String ID() {
        return ID;
    }

    @Override
    public ZonedDateTime availableUntil() {
        return availableUntil;
    }

    @Override
    public String channelID() {
        // The Epg channel ID is the broadcast channel.
        return broadcastChannelID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public long durationMs() {
        // Widened to long before multiplying so large values cannot overflow int. For example,
        // 5400 seconds gives 5,400,000 ms, and null gives 0.
        return duration == null ? 0 : ((long) duration) * 1000L;
    }

    /**
     * Derives the end from broadcastDate plus duration: a 20:00 start with duration 3600 ends at
     * 21:00. If either value is null there is no end and null is returned.
     */
    @Override
    public ZonedDateTime end() {
        // duration is in seconds
        return broadcastDate == null || duration == null ? null : broadcastDate.plusSeconds(duration);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Asset asset = (Asset) o;
        // Compares all nineteen fields with null-safe Objects.equals, recursing into child assets,
        // cast and images. type uses == because enum constants are singletons.
        return Objects.equals(ID, asset.ID) && type == asset.type && Objects.equals(seriesID, asset.seriesID) && Objects.equals(title, asset.title) && Objects.equals(subtitle, asset.subtitle) && Objects.equals(description, asset.description) && Objects.equals(broadcastDate, asset.broadcastDate) && Objects.equals(broadcastChannelID, asset.broadcastChannelID) && Objects.equals(releaseYear, asset.releaseYear) && Objects.equals(duration, asset.duration) && Objects.equals(episodeNumber, asset.episodeNumber) && Objects.equals(seasonNumber, asset.seasonNumber) && Objects.equals(numberOfSeasons, asset.numberOfSeasons) && Objects.equals(numberOfEpisodes, asset.numberOfEpisodes) && Objects.equals(cast, asset.cast) && Objects.equals(assets, asset.assets) && Objects.equals(images, asset.images) && Objects.equals(parentalGuidance, asset.parentalGuidance) && Objects.equals(availableUntil, asset.availableUntil);
    }

    public List<Asset> getAssets() {
        return assets;
    }

    public ZonedDateTime getAvailableUntil() {
        return availableUntil;
    }

    public String getBroadcastChannelID() {
        return broadcastChannelID;
    }

    public ZonedDateTime getBroadcastDate() {
        return broadcastDate;
    }

    public Cast getCast() {
        return cast;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public String getID() {
        return ID;
    }

    public Map<String, Image> getImages() {
        return images;
    }

    public Integer getNumberOfEpisodes() {
        return numberOfEpisodes;
    }

    public Integer getNumberOfSeasons() {
        return numberOfSeasons;
    }

    public ParentalGuidance getParentalGuidance() {
        return parentalGuidance;
    }

    public Integer getReleaseYear() {
        return releaseYear;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public String getSeriesID() {
        return seriesID;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public AssetType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the same nineteen fields that equals compares, so equal assets hash alike.
        return Objects.hash(ID, type, seriesID, title, subtitle, description, broadcastDate, broadcastChannelID, releaseYear, duration, episodeNumber, seasonNumber, numberOfSeasons, numberOfEpisodes, cast, assets, images, parentalGuidance, availableUntil);
    }

    @Override
    public Map<String, Image> images() {
        return images;
    }

    @Override
    public ObjectType objectType() {
        // Only GROUP maps to ASSET_GROUP; every other type, and null, reports ASSET.
        if (type == AssetType.GROUP) {
            return ObjectType.ASSET_GROUP;
        }

        return ObjectType.ASSET;
    }

    @Override
    public ParentalGuidance parentalGuidance() {
        return parentalGuidance;
    }

    @Override
    public String seriesID() {
        return seriesID;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public void setAvailableUntil(ZonedDateTime availableUntil) {
        this.availableUntil = availableUntil;
    }

    public void setBroadcastChannelID(String broadcastChannelID) {
        this.broadcastChannelID = broadcastChannelID;
    }

    public void setBroadcastDate(ZonedDateTime broadcastDate) {
        this.broadcastDate = broadcastDate;
    }

    public void setCast(Cast cast) {
        this.cast = cast;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setImages(Map<String, Image> images) {
        this.images = images;
    }

    public void setNumberOfEpisodes(Integer numberOfEpisodes) {
        this.numberOfEpisodes = numberOfEpisodes;
    }

    public void setNumberOfSeasons(Integer numberOfSeasons) {
        this.numberOfSeasons = numberOfSeasons;
    }

    public void setParentalGuidance(ParentalGuidance parentalGuidance) {
        this.parentalGuidance = parentalGuidance;
    }

    public void setReleaseYear(Integer releaseYear) {
        this.releaseYear = releaseYear;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(AssetType type) {
        this.type = type;
    }

    @Override
    public ZonedDateTime start() {
        return broadcastDate;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String toString() {
        return "Asset{" + "ID='" + ID + '\'' + ", type=" + type + ", seriesID='" + seriesID + '\'' + ", title='" + title + '\'' + ", subtitle='" + subtitle + '\'' + ", description='" + description + '\'' + ", broadcastDate=" + broadcastDate + ", broadcastChannelID='" + broadcastChannelID + '\'' + ", releaseYear=" + releaseYear + ", duration=" + duration + ", episodeNumber=" + episodeNumber + ", seasonNumber=" + seasonNumber + ", numberOfSeasons=" + numberOfSeasons + ", numberOfEpisodes=" + numberOfEpisodes + ", cast=" + cast + ", assets=" + assets + ", images=" + images + ", parentalGuidance=" + parentalGuidance + ", availableUntil=" + availableUntil + '}';
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; add any new field at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        // Ordinal encoding with -1 for null, decoded the same way in the constructor.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(seriesID);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeSerializable(broadcastDate);
        dest.writeString(broadcastChannelID);
        dest.writeValue(releaseYear);
        dest.writeValue(duration);
        dest.writeValue(episodeNumber);
        dest.writeValue(seasonNumber);
        dest.writeValue(numberOfSeasons);
        dest.writeValue(numberOfEpisodes);
        // Passing flags on lets nested Parcelables honour the same write flags.
        dest.writeParcelable(cast, flags);
        dest.writeTypedList(assets);
        // The count goes first so the reader knows how many key and Image pairs follow. The pairs
        // go out in the map's iteration order, which the reader does not depend on because it
        // rebuilds a map.
        dest.writeInt(images.size());
        for (Map.Entry<String, Image> cursor : images.entrySet()) {
            dest.writeString(cursor.getKey());
            dest.writeParcelable(cursor.getValue(), flags);
        }
        dest.writeParcelable(parentalGuidance, flags);
        dest.writeSerializable(availableUntil);
    }

    public static final Creator<Asset> CREATOR = new Creator<Asset>() {
        @Override
        public Asset createFromParcel(Parcel in) {
            return new Asset(in);
        }

        @Override
        public Asset[] newArray(int size) {
            return new Asset[size];
        }
    };
}
