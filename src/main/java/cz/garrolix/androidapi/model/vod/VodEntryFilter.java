/*
 * Collects optional VOD search criteria through setters and renders them as one
 * semicolon-separated query string. Each setter stores its value and marks the filter as used.
 * toQueryString refuses a filter on which no setter ran, then emits only the criteria that are
 * present, in a fixed order.
 */
package cz.garrolix.androidapi.model.vod;

import cz.garrolix.androidapi.util.Joiner;
import cz.garrolix.androidapi.util.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class VodEntryFilter {

    /**
     * Bounds handed to VodInterval along with the requested year and score ranges.
     */
    private static final int MIN_YEAR = 1900, MAX_YEAR = 2100;
    private static final int MIN_SCORE = 0, MAX_SCORE = 50;

    /**
     * Cleared by any setter, even one given null or an empty string, though such values are later
     * left out of the query.
     */
    private boolean mEmpty = true;

    private String mName;
    // use VodInterval for range parameters
    private VodInterval mYearInterval;
    private VodInterval mScoreInterval;
    private String mGenre;
    private String mType;
    private String mOrigin;
    private String mDirector;
    private String mActor;

    public void setName(String name) {
        mName = name;
        mEmpty = false;
    }

    public void setYearInterval(int fromYear, int toYear) {
        mYearInterval = new VodInterval(fromYear, toYear, MIN_YEAR, MAX_YEAR);
        mEmpty = false;
    }

    /**
     * Sets interval of score filter.
     * Values are supposed to be between 0 and 50 (ie. 0.0 to 5.0).
     * @param from lower bound of the score
     * @param to upper bound of the score
     */
    public void setScoreInterval(int from, int to) {
        mScoreInterval = new VodInterval(from, to, MIN_SCORE, MAX_SCORE);
        mEmpty = false;
    }

    public void setGenre(String genre) {
        mGenre = genre;
        mEmpty = false;
    }

    public void setType(String type) {
        mType = type;
        mEmpty = false;
    }

    public void setOrigin(String origin) {
        mOrigin = origin;
        mEmpty = false;
    }

    public void setDirector(String director) {
        mDirector = director;
        mEmpty = false;
    }

    public void setActor(String actor) {
        mActor = actor;
        mEmpty = false;
    }

    // converts score (integer 0-50) to string, decimal point added (decimal part - last digit)
    private static String scoreToString(int score) {
        // For example, 35 gives "3.5", 50 gives "5.0" and 7 gives "0.7".
        String s = String.valueOf(score);
        if (s.length() == 1) {
            s = "0." + s;
        } else {
            s = s.substring(0, 1) + "." + s.substring(1);
        }
        return s;
    }

    private static void addStringParameterIfNotEmpty(List<String> list, String name, String value) {
        // Values for which isStringEmptyOrNull holds are skipped, so the parameter is absent
        // rather than blank.
        if (MiscUtils.isStringEmptyOrNull(value)) {
            return;
        }
        // Produces name="value" with the value in double quotes, e.g. genre="drama".
        list.add(name + "=\"" + value + "\"");
    }

    public String toQueryString() {
        // Calling this before any setter throws a RuntimeException instead of returning an empty
        // query.
        if (mEmpty) {
            throw new RuntimeException("Filter empty (not set)");
        }

        List<String> list = new ArrayList<>();

        addStringParameterIfNotEmpty(list, "name", mName);

        if (mYearInterval != null) {
            // Year bounds are written as plain integers, first then last, separated by a comma.
            list.add("year=" + mYearInterval.getFirst() + "," + mYearInterval.getLast());
        }

        if (mScoreInterval != null) {
            // Score bounds go through scoreToString, so if the interval holds 35 and 50 this
            // yields score=3.5,5.0.
            list.add("score=" + scoreToString(mScoreInterval.getFirst()) + "," + scoreToString(mScoreInterval.getLast()));
        }

        addStringParameterIfNotEmpty(list, "genre", mGenre);
        addStringParameterIfNotEmpty(list, "type", mType);
        addStringParameterIfNotEmpty(list, "origin", mOrigin);
        addStringParameterIfNotEmpty(list, "director", mDirector);
        addStringParameterIfNotEmpty(list, "actor", mActor);

        // The order of the additions above fixes the order of parameters in the result, with ";"
        // between them.
        return Joiner.on(";").join(list);
    }

    @Override
    public String toString() {
        return "VodEntryFilter{" +
                "mEmpty=" + mEmpty +
                ", mName='" + mName + '\'' +
                ", mYearInterval=" + mYearInterval +
                ", mScoreInterval=" + mScoreInterval +
                ", mGenre='" + mGenre + '\'' +
                ", mType='" + mType + '\'' +
                ", mOrigin='" + mOrigin + '\'' +
                ", mDirector='" + mDirector + '\'' +
                ", mActor='" + mActor + '\'' +
                '}';
    }

}
