package cz.garrolix.android.formatsupport;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's codecs, as MediaCodecList reports them: from API 21 the regular codecs of a
 * MediaCodecList, before it the old static index.
 */
public class MediaCodecListProvider {

    private final boolean mIsAtLeastApi21;

    public MediaCodecListProvider(boolean isAtLeastApi21) {
        mIsAtLeastApi21 = isAtLeastApi21;
    }

    @SuppressWarnings("deprecation")
    public List<MediaCodecInfo> getMediaCodecList() {
        if (mIsAtLeastApi21) {
            return Arrays.asList(new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos());
        }
        int count = MediaCodecList.getCodecCount();
        List<MediaCodecInfo> codecInfos = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            codecInfos.add(MediaCodecList.getCodecInfoAt(i));
        }
        return codecInfos;
    }
}
