/*
 * Describes a genre by string id and name, can be passed through a Parcel, and compares equal to
 * another genre with the same id and name.
 */
package cz.garrolix.android.entity.vod;

import android.os.Parcel;
import android.os.Parcelable;

public class VodGenre implements Parcelable {

    private String id;
    private String name;


    public VodGenre() {}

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

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        do {
            if (obj == null) break;
            if (!(obj instanceof VodGenre)) break;

            if (obj instanceof VodGenre) {
                VodGenre other = (VodGenre)obj;

                // Reference comparison here is true only when both ids are null.
                if ((this.id == null) || (other.id == null)) {
                    if (this.id != other.id) break;
                }
                else {
                    if (this.id.compareTo(other.id) != 0) break;
                }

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

    @Override
    public String toString() {
        return "genre #" + this.id + " ["+this.name+"]";
    }



    // PARCEL

    protected VodGenre(Parcel in) {
        // Read order mirrors writeToParcel: id first, then name.
        id = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<VodGenre> CREATOR = new Parcelable.Creator<VodGenre>() {
        @Override
        public VodGenre createFromParcel(Parcel in) {
            return new VodGenre(in);
        }

        @Override
        public VodGenre[] newArray(int size) {
            return new VodGenre[size];
        }
    };

}
