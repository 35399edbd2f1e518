/*
 * Describes one catalog entry: scalar details, image references, a description, its genres and its
 * credited creators. It can be passed through a Parcel, with genres behind a presence byte and
 * creators nested as a Parcelable, and it formats its genre names into one display string.
 */
package cz.garrolix.android.entity.vod;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VodEntry implements Parcelable {

    /**
     * A string constant in the same form as the type field.
     */
    public static final String SERIES = "series";


    private int id;
    private String name;
    private String type;
    private int parentalRating;
    private boolean accessible;
    private int watched;
    private int trailerEvent;
    private int year;
    private float score;
    private String poster;
    private String backdrop;
    private String description;
    /**
     * Starts empty and creators starts as a new instance, so a freshly built entry has no null
     * collections until a setter stores one.
     */
    private List<VodGenre> genres = new ArrayList<>();
    private VodCreators creators = new VodCreators();


    public VodEntry() {}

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getParentalRating() {
        return parentalRating;
    }

    public void setParentalRating(int parentalRating) {
        this.parentalRating = parentalRating;
    }

    public boolean getAccessible() {
        return accessible;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public int getWatched() {
        return watched;
    }

    public void setWatched(int watched) {
        this.watched = watched;
    }

    public int getTrailerEvent() {
        return trailerEvent;
    }

    public void setTrailerEvent(int trailerEvent) {
        this.trailerEvent = trailerEvent;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<VodGenre> getVodGenres() {
        return genres;
    }

    /**
     * Joins genre names with " / ", e.g. Drama and Comedy give "Drama / Comedy". A null list gives
     * "", but an empty list gives null because ret is never assigned; a null name appears as
     * "null".
     */
    public String getGenresStr() {
        String ret = null;
        do {
            if (genres == null) {
                ret = "";
                break;
            }
            for (VodGenre genre : genres) {
                String prefix = (ret == null ? "" : ret + " / ");
                ret = prefix+genre.getName();
            }
        } while (false);
        return ret;
    }

    public void setVodGenres(List<VodGenre> vodGenres) {
        this.genres = vodGenres;
    }

    public VodCreators getCreators() {
        return creators;
    }

    public void setCreators(VodCreators creators) {
        this.creators = creators;
    }



    @Override
    public String toString() {
        return "entry #" + this.id + " ["+this.name+"]";
    }



    // PARCEL

    protected VodEntry(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readString();
        parentalRating = in.readInt();
        // accessible travels as one byte: any non-zero value reads as true.
        accessible = in.readByte() != 0x00;
        watched = in.readInt();
        trailerEvent = in.readInt();
        year = in.readInt();
        score = in.readFloat();
        poster = in.readString();
        backdrop = in.readString();
        description = in.readString();
        // The list is recreated empty and filled only when the presence byte is 0x01.
        genres = new ArrayList<>();
        if (in.readByte() == 0x01) {
            in.readList(genres, VodGenre.class.getClassLoader());
        }
        // readParcelable returns null if null was written, so creators can be null after
        // unparceling even though the default is a new instance.
        creators = in.readParcelable(VodCreators.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field; inserting a field in only
        // one of the two shifts every later read.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(parentalRating);
        dest.writeByte((byte) (accessible ? 0x01 : 0x00));
        dest.writeInt(watched);
        dest.writeInt(trailerEvent);
        dest.writeInt(year);
        dest.writeFloat(score);
        dest.writeString(poster);
        dest.writeString(backdrop);
        dest.writeString(description);
        if (genres == null){
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(genres);
        }
        // writeParcelable records the class of creators before its contents, which readParcelable
        // uses to pick VodCreators.CREATOR.
        dest.writeParcelable(creators, flags);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<VodEntry> CREATOR = new Parcelable.Creator<VodEntry>() {
        @Override
        public VodEntry createFromParcel(Parcel in) {
            return new VodEntry(in);
        }

        @Override
        public VodEntry[] newArray(int size) {
            return new VodEntry[size];
        }
    };

}
