/*
 * Holds one search result that doubles as an Epg entry and a Parcelable, and it can contain child
 * results of the same class, forming a tree. The Epg accessors read the stored fields or return
 * fixed values: null for description, start, end, availability and guidance, and OTHER as object
 * type. Parceling writes every field in a fixed order, and the Parcel constructor must read them
 * back in exactly that order. Equality and hashing look at only eight of the fields.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.guide.Image;
import com.soldetor.ott.android.library.main.model.guide.ParentalGuidance;
import com.soldetor.ott.android.library.main.model.vod.AssetType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.threeten.bp.ZonedDateTime;

@SuppressWarnings("unused")
public class SearchAsset implements com.soldetor.ott.android.library.main.model.Epg, Parcelable {

    private String ID;
    private String title;
    private int broadcastDate;
    private String broadcastChannelID;
    private int duration;
    /**
     * Starts as an empty map so that writeToParcel can call images.size() on an instance built
     * with the no-argument constructor; it must not be null when the object is parceled.
     */
    private Map<String, Image> images = new HashMap<>();
    private List<SearchType> types;
    private List<SearchAsset> assets;
    private String seriesID;
    private String channelID;
    private AssetType type;
    private int numberOfEpisodes;
    private int totalNumberOfEpisodes;
    private int futureNumberOfEpisodes;

    public SearchAsset() {
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them; any reordering or added field
     * must be changed in both places or later values are read from the wrong offsets.
     */
    protected SearchAsset(Parcel in) {
        ID = in.readString();
        title = in.readString();
        broadcastDate = in.readInt();
        broadcastChannelID = in.readString();
        duration = in.readInt();
        // The map is stored as a count followed by that many key and Image pairs, matching the
        // loop in writeToParcel.
        int size = in.readInt();
        images = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            Image value = in.readParcelable(Image.class.getClassLoader());
            images.put(key, value);
        }
        types = in.createTypedArrayList(SearchType.CREATOR);
        // Child results are rebuilt recursively through this class's own CREATOR, so a nested tree
        // of any depth round-trips.
        assets = in.createTypedArrayList(CREATOR);
        seriesID = in.readString();
        channelID = in.readString();
        // readValue pairs with writeValue, which also stores a type marker, so a null type
        // survives the round trip.
        type = (AssetType) in.readValue(AssetType.class.getClassLoader());
        numberOfEpisodes = in.readInt();
        totalNumberOfEpisodes = in.readInt();
        futureNumberOfEpisodes = in.readInt();
    }

    /**
     * Starts with an empty child list, while types stays null until it is set.
     */
    public SearchAsset(String title, Map<String, Image> images, String broadcastChannelID) {
        this.setTitle(title);
        this.setImages(images);
        this.setBroadcastChannelID(broadcastChannelID);
        this.setAssets(new ArrayList<>());
    }

    @Override
    public String ID() {
        return this.getID();
    }

    @Override
    public String seriesID() {
        return seriesID;
    }

    @Override
    public Epg.ObjectType objectType() {
        // Every search result reports OTHER, whatever its AssetType holds.
        return ObjectType.OTHER;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String description() {
        return null;
    }

    @Override
    public String channelID() {
        return channelID;
    }

    @Override
    public ZonedDateTime start() {
        return null;
    }

    @Override
    public ZonedDateTime end() {
        return null;
    }

    @Override
    public ZonedDateTime availableUntil() {
        return null;
    }

    @Override
    public Map<String, Image> images() {
        return this.getImages();
    }

    @Override
    public ParentalGuidance parentalGuidance() {
        return null;
    }

    @Override
    public long durationMs() {
        // Treats duration as seconds; multiplying by 1000L widens to long before multiplying, so
        // 3,000,000 seconds gives 3,000,000,000 ms instead of overflowing int.
        return this.getDuration() * 1000L;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBroadcastDate() {
        return broadcastDate;
    }

    public void setBroadcastDate(int broadcastDate) {
        this.broadcastDate = broadcastDate;
    }

    public String getBroadcastChannelID() {
        return broadcastChannelID;
    }

    public void setBroadcastChannelID(String broadcastChannelID) {
        this.broadcastChannelID = broadcastChannelID;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Map<String, Image> getImages() {
        return images;
    }

    public void setImages(Map<String, Image> images) {
        this.images = images;
    }

    public List<SearchType> getTypes() {
        return types;
    }

    public void setTypes(List<SearchType> types) {
        this.types = types;
    }

    public List<SearchAsset> getAssets() {
        return assets;
    }

    public void setAssets(List<SearchAsset> assets) {
        this.assets = assets;
    }

    public AssetType getType() {
        return type;
    }

    /** Episodes of a group that can be replayed. */
    public int getNumberOfEpisodes() {
        return numberOfEpisodes;
    }

    public int getTotalNumberOfEpisodes() {
        return totalNumberOfEpisodes;
    }

    /** Episodes of a group on now or later. */
    public int getFutureNumberOfEpisodes() {
        return futureNumberOfEpisodes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchAsset that = (SearchAsset) o;
        // seriesID, channelID, type and the three episode counts are not compared, so results
        // differing only in those are equal. Child assets are compared element by element,
        // recursively.
        return broadcastDate == that.broadcastDate &&
                duration == that.duration &&
                Objects.equals(ID, that.ID) &&
                Objects.equals(title, that.title) &&
                Objects.equals(broadcastChannelID, that.broadcastChannelID) &&
                Objects.equals(images, that.images) &&
                Objects.equals(types, that.types) &&
                Objects.equals(assets, that.assets);
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, keeping equal objects at equal hash codes.
        return Objects.hash(ID, title, broadcastDate, broadcastChannelID, duration, images, types, assets);
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SearchAsset{");
        sb.append("ID='").append(ID).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", broadcastDate=").append(broadcastDate);
        sb.append(", broadcastChannelID='").append(broadcastChannelID).append('\'');
        sb.append(", duration=").append(duration);
        sb.append(", images=").append(images);
        sb.append(", types=").append(types);
        sb.append(", assets=").append(assets);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(title);
        dest.writeInt(broadcastDate);
        dest.writeString(broadcastChannelID);
        dest.writeInt(duration);
        dest.writeInt(images.size());
        for (Map.Entry<String, Image> imageEntry : images.entrySet()) {
            dest.writeString(imageEntry.getKey());
            dest.writeParcelable(imageEntry.getValue(), flags);
        }
        // writeTypedList writes a marker for a null list and createTypedArrayList returns null for
        // it, so null types or assets stay null after the round trip.
        dest.writeTypedList(types);
        dest.writeTypedList(assets);
        dest.writeString(seriesID);
        dest.writeString(channelID);
        dest.writeValue(type);
        dest.writeInt(numberOfEpisodes);
        dest.writeInt(totalNumberOfEpisodes);
        dest.writeInt(futureNumberOfEpisodes);
    }

    /**
     * Also used inside the Parcel constructor to rebuild the nested assets list.
     */
    public static final Creator<SearchAsset> CREATOR = new Creator<SearchAsset>() {
        @Override
        public SearchAsset createFromParcel(Parcel in) {
            return new SearchAsset(in);
        }

        @Override
        public SearchAsset[] newArray(int size) {
            return new SearchAsset[size];
        }
    };


}
