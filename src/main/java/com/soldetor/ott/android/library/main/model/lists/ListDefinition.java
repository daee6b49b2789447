/*
 * Describes a list by name, TypeList kind and tags, without its entries, and parcels those three
 * values. writeToParcel writes the name, type ordinal and tags in order, and the Parcel
 * constructor reads them in that same order.
 */
package com.soldetor.ott.android.library.main.model.lists;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class ListDefinition implements Parcelable {
    public static final Parcelable.Creator<ListDefinition> CREATOR = new Parcelable.Creator<ListDefinition>() {
        public ListDefinition createFromParcel(Parcel in) {
            return new ListDefinition(in);
        }

        public ListDefinition[] newArray(int size) {
            return new ListDefinition[size];
        }
    };
    /**
     * Any of the three fields may be null; toString, equals, hashCode and the parcel code all
     * accept null.
     */
    private String name;
    private TypeList type;
    private ArrayList<String> tags;

    protected ListDefinition(Parcel in) {
        this.name = in.readString();
        int tmpType = in.readInt();
        // An ordinal of -1 restores null; any other value indexes TypeList.values(), so the
        // constant order must match between writer and reader.
        this.type = tmpType == -1 ? null : TypeList.values()[tmpType];
        this.tags = in.createStringArrayList();
    }

    public ListDefinition(String name, TypeList type, ArrayList<String> tags) {
        this.name = name;
        this.type = type;
        this.tags = tags;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public TypeList getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setType(TypeList type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ListDefinition{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", tags=" + tags +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListDefinition that = (ListDefinition) o;
        // The enum type is compared with ==, and the name and tags through Objects.equals, so
        // nulls match nulls.
        return Objects.equals(name, that.name) && type == that.type && Objects.equals(tags, that.tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type, tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Writes -1 for a null type so the read side can tell it apart from ordinal 0.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeStringList(this.tags);
    }
}
