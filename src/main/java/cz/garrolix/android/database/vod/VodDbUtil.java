/*
 * Decodes JSON text stored in one cursor column into genre lists and creator groups. Both public
 * readers take the column string from the cursor's current row and parse it with org.json. A null
 * column, or any exception such as an unknown column or malformed JSON, yields an empty result
 * instead of an error. getCreators hands each array element to createCreatorFromJSON, which stops
 * filling a creator at its first bad field but still returns it.
 */
package cz.garrolix.android.database.vod;

import android.database.Cursor;

import cz.garrolix.android.entity.vod.VodCreator;
import cz.garrolix.android.entity.vod.VodCreators;
import cz.garrolix.android.entity.vod.VodGenre;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class VodDbUtil {

    /**
     * Expects a JSON array of objects with id and name, e.g. [{"id":"5","name":"Drama"}] gives one
     * VodGenre with id 5 and name Drama.
     */
    public static List<VodGenre> getListGenres(Cursor cursor, String col) {
        List<VodGenre> list;
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException for an unknown column, and the
            // catch below turns that into an empty list.
            String jsonArr = cursor.getString(cursor.getColumnIndexOrThrow(col));
            list = new ArrayList<>();
            if(jsonArr != null) {
                JSONArray jA = new JSONArray(jsonArr);
                for (int i = 0; i < jA.length(); i++) {
                    JSONObject o = jA.getJSONObject(i);
                    VodGenre g = new VodGenre();
                    g.setId(o.getString("id"));
                    g.setName(o.getString("name"));
                    list.add(g);
                }
            }
        } catch (Exception e) {
            Timber.w(e, "VodDbUtil.getListGenres");
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Expects one object holding four arrays: actor, director, screenwriter and music.
     * getJSONArray throws if any of them is absent, so a missing key empties the whole result, not
     * just that role.
     */
    public static VodCreators getCreators(Cursor cursor, String col) {
        VodCreators creators;
        try {
            String json = cursor.getString(cursor.getColumnIndexOrThrow(col));
            creators = new VodCreators();
            // A null column skips parsing and returns the freshly constructed VodCreators.
            if(json != null) {
                JSONObject o = new JSONObject(json);
                List<VodCreator> list;

                list = new ArrayList<>();
                JSONArray actors = o.getJSONArray("actor");
                for (int i = 0; i < actors.length(); i++) {
                    JSONObject jC = actors.getJSONObject(i);
                    list.add(createCreatorFromJSON(jC));
                }
                creators.setActor(list);

                // A new list per role keeps the four setters from sharing one list instance.
                list = new ArrayList<>();
                JSONArray directors = o.getJSONArray("director");
                for (int i = 0; i < directors.length(); i++) {
                    JSONObject jC = directors.getJSONObject(i);
                    list.add(createCreatorFromJSON(jC));
                }
                creators.setDirector(list);

                list = new ArrayList<>();
                JSONArray screenwriters = o.getJSONArray("screenwriter");
                for (int i = 0; i < screenwriters.length(); i++) {
                    JSONObject jC = screenwriters.getJSONObject(i);
                    list.add(createCreatorFromJSON(jC));
                }
                creators.setScreenwriter(list);

                list = new ArrayList<>();
                JSONArray music = o.getJSONArray("music");
                for (int i = 0; i < music.length(); i++) {
                    JSONObject jC = music.getJSONObject(i);
                    list.add(createCreatorFromJSON(jC));
                }
                creators.setMusic(list);
            }
        } catch (Exception e) {
            Timber.w(e, "VodDbUtil.getListGenres");
            creators = new VodCreators();
        }
        return creators;
    }

    /**
     * Reads an integer id, then a string name. If id is missing or not numeric, the exception also
     * skips setName, so the creator comes back with neither field set.
     */
    private static VodCreator createCreatorFromJSON(JSONObject o) {
        VodCreator c = new VodCreator();
        try {
            c.setId(o.getInt("id"));
            c.setName(o.getString("name"));
        } catch (JSONException e) {
            Timber.w("VodDbUtil.getCreatorFromJSON");
        }
        return c;
    }
}
