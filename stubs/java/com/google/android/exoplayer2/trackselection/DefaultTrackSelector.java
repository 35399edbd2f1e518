// Stand-in for ExoPlayer's trackselection.DefaultTrackSelector: video by bandwidth, audio by the preferred language.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Objects;

public class DefaultTrackSelector extends MappingTrackSelector {

    public static final class Parameters {
        /** Null: no preference, the first audio group plays. */
        final String preferredAudioLanguage;

        Parameters(String preferredAudioLanguage) {
            this.preferredAudioLanguage = preferredAudioLanguage;
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(preferredAudioLanguage);
        }
    }

    public static final class ParametersBuilder {
        private String preferredAudioLanguage;

        ParametersBuilder(String preferredAudioLanguage) {
            this.preferredAudioLanguage = preferredAudioLanguage;
        }

        public ParametersBuilder setPreferredAudioLanguage(String preferredAudioLanguage) {
            this.preferredAudioLanguage = preferredAudioLanguage;
            return this;
        }

        public Parameters build() {
            return new Parameters(preferredAudioLanguage);
        }
    }

    private final AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory;
    private volatile Parameters parameters = new Parameters(null);

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        boolean changed = !Objects.equals(this.parameters.preferredAudioLanguage, parameters.preferredAudioLanguage);
        this.parameters = parameters;
        if (changed) {
            invalidate();
        }
    }

    @Override
    protected Format selectFormat(int trackType, TrackGroupArray trackGroups) {
        if (trackType == C.TRACK_TYPE_AUDIO) {
            String language = parameters.preferredAudioLanguage;
            for (int i = 0; i < trackGroups.length; i++) {
                // Compares the codes exactly as given; ExoPlayer normalizes the language codes
                // before comparing them.
                if (language != null && language.equals(trackGroups.get(i).getFormat(0).language)) {
                    return trackGroups.get(i).getFormat(0);
                }
            }
            return trackGroups.get(0).getFormat(0);
        }
        // Only the first video group is looked at; ExoPlayer's selector weighs the formats of
        // every group.
        return adaptiveTrackSelectionFactory.select(trackGroups.get(0));
    }
}
