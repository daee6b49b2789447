/*
 * Holds a configuration of string keys: an ordering list, a default order list and a key-to-string
 * mapping, set and read through accessors and passed between Android components as a Parcelable.
 * getOrderedMapping joins the ordering with the mapping into a map that iterates in the ordering's
 * sequence.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class AudioTrackConfig implements Parcelable {

    private List<String> ordering;
    private List<String> defaultOrder;
    private HashMap<String, String> mapping;

    public AudioTrackConfig() {
    }

    /**
     * Reads the two lists in the same sequence writeToParcel writes them, and leaves mapping
     * unset.
     */
    protected AudioTrackConfig(Parcel in) {
        this.ordering = in.createStringArrayList();
        this.defaultOrder = in.createStringArrayList();
        // TODO: mapping
    }

    public static final Creator<AudioTrackConfig> CREATOR = new Creator<AudioTrackConfig>() {
        @Override
        public AudioTrackConfig createFromParcel(Parcel in) {
            return new AudioTrackConfig(in);
        }

        @Override
        public AudioTrackConfig[] newArray(int size) {
            return new AudioTrackConfig[size];
        }
    };

    public List<String> getOrdering() {
        return this.ordering;
    }

    public List<String> getDefaultOrder() {
        return this.defaultOrder;
    }

    public HashMap<String, String> getMapping() {
        return this.mapping;
    }

    /**
     * Walks ordering and looks up each key in mapping, so the result iterates in ordering's
     * sequence. A key absent from mapping, or a null mapping, gives a null value, and a repeated
     * key keeps its first position. Example: ordering [b, a] with mapping {a=1} gives {b=null,
     * a=1}. A null or empty ordering gives an empty map.
     */
    public HashMap<String, String> getOrderedMapping() {
        LinkedHashMap<String, String> ret = new LinkedHashMap<>();
        if (getOrdering() != null && !getOrdering().isEmpty()) {
            for (String key: getOrdering()) {
                ret.put(key, getMapping() != null ? getMapping().get(key) : null);
            }
        }
        return ret;
    }

    public void setOrdering(List<String> ordering) {
        this.ordering = ordering;
    }

    public void setDefaultOrder(List<String> defaultOrder) {
        this.defaultOrder = defaultOrder;
    }

    public void setMapping(HashMap<String, String> mapping) {
        this.mapping = mapping;
    }

    public String toString() {
        return "AudioTrackConfig{ordering=" + this.ordering + ", defaultOrder=" + this.defaultOrder + ", mapping=" + this.mapping + "}";
    }

    /**
     * Two configs are equal only when they are the same class and all three fields are equal,
     * which matches the fields hashed in hashCode.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            AudioTrackConfig that = (AudioTrackConfig)o;
            return !Objects.equals(this.ordering, that.ordering) ? false : (!Objects.equals(this.defaultOrder, that.defaultOrder) ? false : Objects.equals(this.mapping, that.mapping));
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.ordering, this.defaultOrder, this.mapping});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor.
        dest.writeStringList(ordering);
        dest.writeStringList(defaultOrder);
        // TODO: mapping
    }
}
