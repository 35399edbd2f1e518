/*
 * Holds a category and the VOD entries that belong to it, and can be passed between Android
 * components as a Parcelable. Gson fills the id list from JSON, while the id-to-entry map is
 * filled afterwards through setEntries, which keeps only entries listed by id and in the order of
 * that list. Both collections travel through a Parcel behind a presence byte each.
 */
package cz.garrolix.android.entity.vod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VodCategory implements Parcelable {

    private String id;
    private String name;
    private int entryCount;
    /**
     * The JSON key "entries" holds entry ids, not entry objects.
     */
    @SerializedName("entries")
    private List<Integer> entriesId = new ArrayList<>();
    @Expose(deserialize = false)
    private Map<Integer, VodEntry> mEntries = new LinkedHashMap<>();


    public VodCategory() {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    public List<Integer> getEntriesId() {
        return entriesId;
    }

    public void setEntriesId(List<Integer> entriesId) {
        this.entriesId = entriesId;
    }

    public Map<Integer, VodEntry> getEntries() {
        return mEntries;
    }

    /**
     * Rebuilds the map instead of storing the argument: for each id in entriesId, in order, the
     * matching entry is copied if present. Example: entriesId [3, 1] and argument {1: a, 2: b}
     * give {1: a}; 2 is dropped as unlisted, 3 as missing. Clearing first keeps repeated calls
     * from piling up old entries.
     */
    public void setEntries(Map<Integer, VodEntry> mEntries) {
        this.mEntries.clear();
        for (Integer id : this.entriesId) {
            if (mEntries.containsKey(id)) {
                this.mEntries.put(id, mEntries.get(id));
            }
        }
    }

    @Override
    public String toString() {
        return "category #" + this.id + " ["+this.name+"]";
    }



    // PARCEL

    protected VodCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
        entryCount = in.readInt();
        entriesId = new ArrayList<>();
        // A presence byte of 0x01 precedes the list; on 0x00 the list stays empty, so a null list
        // written out returns as an empty one.
        if (in.readByte() == 0x01) {
            in.readList(entriesId, Integer.class.getClassLoader());
        }
        mEntries = new LinkedHashMap<>();
        // Read order must mirror writeToParcel exactly, since a Parcel carries values without
        // field names.
        if (in.readByte() == 0x01) {
            in.readMap(mEntries, VodEntry.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(entryCount);
        if (entriesId == null){
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(entriesId);
        }
        if (mEntries == null){
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeMap writes each VodEntry value as a Parcelable, which the constructor reads
            // back using VodEntry's class loader.
            dest.writeMap(mEntries);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<VodCategory> CREATOR = new Parcelable.Creator<VodCategory>() {
        @Override
        public VodCategory createFromParcel(Parcel in) {
            return new VodCategory(in);
        }

        @Override
        public VodCategory[] newArray(int size) {
            return new VodCategory[size];
        }
    };

}
