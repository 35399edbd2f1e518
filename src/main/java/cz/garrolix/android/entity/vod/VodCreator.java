/*
 * Describes one credited person by numeric id and name, can be passed through a Parcel, and joins
 * a list of such people into one display string.
 */
package cz.garrolix.android.entity.vod;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VodCreator implements Parcelable {

    private int id;
    private String name;


    public VodCreator() {}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        do {
            if (!(obj instanceof VodCreator)) break;

            if (obj instanceof VodCreator) {
                VodCreator other = (VodCreator)obj;
                if (this.id != other.id) break;

                // If either name is null, the reference comparison is true only when both are
                // null.
                if ((this.name == null) || (other.name == null)) {
                    if (this.name != other.name) break;
                }
                else {
                    if (this.name.compareTo(other.name) != 0) break;
                }
            }

            ret = true;
        } while (false);
        return ret;
    }

    /**
     * Joins names with ", ", e.g. names A and B give "A, B". A null list yields "", but an empty
     * list yields null because the loop never assigns ret; a null name appears as "null".
     */
    public static String getListString(List<VodCreator> list) {
        String ret = null;
        do {
            if (list == null) {
                ret = "";
                break;
            }

            for (VodCreator vodCreator : list) {
                String prefix = (ret == null ? "" : ret + ", ");
                ret = prefix + vodCreator.getName();
            }
        } while (false);
        return ret;
    }



    @Override
    public String toString() {
        return "creator #" + this.id + " ["+this.name+"]";
    }



    // PARCEL

    protected VodCreator(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<VodCreator> CREATOR = new Parcelable.Creator<VodCreator>() {
        @Override
        public VodCreator createFromParcel(Parcel in) {
            return new VodCreator(in);
        }

        @Override
        public VodCreator[] newArray(int size) {
            return new VodCreator[size];
        }
    };

}
