package cz.garrolix.androidapi.parser;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/**
 * Reads an enum by its {@code @Json} name (or its constant name when it has none); any other string
 * gives the fallback constant. See {@link FallbackEnum}.
 */
public class FallbackEnumJsonAdapter<T extends Enum<T>> extends JsonAdapter<T> {

    private final T[] mConstants;
    private final String[] mNames;
    private final JsonReader.Options mOptions;
    private final T mFallback;

    public FallbackEnumJsonAdapter(Class<T> enumType, String fallbackName) {
        mConstants = enumType.getEnumConstants();
        mNames = new String[mConstants.length];
        for (int i = 0; i < mConstants.length; i++) {
            try {
                Json json = enumType.getField(mConstants[i].name()).getAnnotation(Json.class);
                mNames[i] = json != null ? json.name() : mConstants[i].name();
            } catch (NoSuchFieldException e) {
                throw new AssertionError("Missing field in " + enumType.getName(), e);
            }
        }
        mOptions = JsonReader.Options.of(mNames);
        mFallback = Enum.valueOf(enumType, fallbackName);
    }

    @Override
    public T fromJson(JsonReader reader) throws IOException {
        int index = reader.selectString(mOptions);
        if (index != -1) {
            return mConstants[index];
        }
        // The unknown value is consumed; a value that is no string fails here.
        reader.nextString();
        return mFallback;
    }

    @Override
    public void toJson(JsonWriter writer, T value) throws IOException {
        writer.value(mNames[value.ordinal()]);
    }
}
