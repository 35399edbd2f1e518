package cz.garrolix.android.entity.vod;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the people credited on an entry into four role lists: actors, directors, screenwriters
 * and music. Each list is written to a Parcel behind its own presence byte, in a fixed role order
 * that the Parcel constructor reads back the same way.
 */
public class VodCreators implements Parcelable {

    /**
     * Lists start empty, so a fresh instance has no null role lists until a setter stores null.
     */
    private List<VodCreator> actor = new ArrayList<>();
    private List<VodCreator> director = new ArrayList<>();
    private List<VodCreator> screenwriter = new ArrayList<>();
    private List<VodCreator> music = new ArrayList<>();


    public VodCreators() {}

    public List<VodCreator> getActor() {
        return actor;
    }

    public void setActor(List<VodCreator> actor) {
        this.actor = actor;
    }

    public List<VodCreator> getDirector() {
        return director;
    }

    public void setDirector(List<VodCreator> director) {
        this.director = director;
    }

    public List<VodCreator> getScreenwriter() {
        return screenwriter;
    }

    public void setScreenwriter(List<VodCreator> screenwriter) {
        this.screenwriter = screenwriter;
    }

    public List<VodCreator> getMusic() {
        return music;
    }

    public void setMusic(List<VodCreator> music) {
        this.music = music;
    }



    @Override
    public String toString() {
        // Calls size() on all four lists, so it needs every list non-null.
        return "creators (actors: " + this.actor.size() + ", directors: " + this.director.size() + ", screenwriters: " + this.screenwriter.size() + ", music: " + this.music.size() + ")";
    }



    // PARCEL

    protected VodCreators(Parcel in) {
        // Each list is rebuilt empty and filled only when its presence byte is 0x01, so a list
        // written as null comes back empty rather than null.
        actor = new ArrayList<>();
        if (in.readByte() == 0x01) {
            // The class loader lets readList locate VodCreator's CREATOR for each element.
            in.readList(actor, VodCreator.class.getClassLoader());
        }
        director = new ArrayList<>();
        if (in.readByte() == 0x01) {
            in.readList(director, VodCreator.class.getClassLoader());
        }
        screenwriter = new ArrayList<>();
        if (in.readByte() == 0x01) {
            in.readList(screenwriter, VodCreator.class.getClassLoader());
        }
        music = new ArrayList<>();
        if (in.readByte() == 0x01) {
            in.readList(music, VodCreator.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order actor, director, screenwriter, music must match the Parcel constructor; swapping
        // two blocks would load names into the wrong roles.
        if (actor == null){
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(actor);
        }
        if (director == null){
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(director);
        }
        if (screenwriter == null){
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(screenwriter);
        }
        if (music == null){
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(music);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<VodCreators> CREATOR = new Parcelable.Creator<VodCreators>() {
        @Override
        public VodCreators createFromParcel(Parcel in) {
            return new VodCreators(in);
        }

        @Override
        public VodCreators[] newArray(int size) {
            return new VodCreators[size];
        }
    };

}
