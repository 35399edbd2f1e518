/*
 * Preloads thumbnail images into Glide's cache and builds the crop transformation for one
 * thumbnail. downloadAndCacheAllGrids orders entries through getSortedTimeDataCollection, keeps
 * only thumbnail entries, and starts a Glide preload of each prefixed URL at 800 by 450.
 * setPreviewTransformation turns a thumbnail's region into a PreviewTransformation.
 */
package cz.garrolix.android.seekbarpreview

import android.content.Context

import cz.garrolix.androidapi.util.timeddata.TimedDataEntry
import cz.garrolix.androidapi.util.timeddata.TimedDataThumbnail

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PreviewCacher @Inject constructor(val glideRequestCreator: GlideRequestCreator, val context: Context) {
    /**
     * If x, y, width or height is null, the defaults are used instead: 800 by 450, zero offsets
     * and sizes, and start 0.
     */
    fun setPreviewTransformation(thumbnail: TimedDataThumbnail, previewWidth: Int, previewHeight: Int) = if (thumbnail.x != null && thumbnail.y != null &&
            thumbnail.width != null && thumbnail.height != null) {
        PreviewTransformation(previewWidth, previewHeight, thumbnail.x!!, thumbnail.y!!, thumbnail.width!!, thumbnail.height!!, thumbnail.start)
    } else
        PreviewTransformation()

    fun downloadAndCacheAllGrids(timedDataEntryCollection: Collection<TimedDataEntry> , prefixUrl: String, isStartOver: Boolean) {
        // The list is walked on the io scheduler, and each preload call is made on the main
        // thread.
        Observable.fromIterable(getSortedTimeDataCollection(timedDataEntryCollection, isStartOver))
                .filter{ it.type == TimedDataEntry.Type.THUMBNAIL }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    // The cast depends on the THUMBNAIL filter above, and the !! throws if a
                    // thumbnail has no url.
                    val thumb = it as TimedDataThumbnail
                    glideRequestCreator.createRequest(context).load(
                            prefixUrl + thumb.url!!)
                            .override(800, 450)
                            .preload()
                }

        // For Start Over the pictures are ordered from the most recent to the oldest

    }

    fun getSortedTimeDataCollection(timedDataEntryCollection: Collection<TimedDataEntry>, isStartOver: Boolean): Collection<TimedDataEntry> {
        if (isStartOver)
            // Negating start sorts in descending order, for example starts 10, 30, 20 become 30,
            // 20, 10; other modes keep the given order.
            return timedDataEntryCollection.sortedBy { -it.start }
        else
            return timedDataEntryCollection
    }
}
