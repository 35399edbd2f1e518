/*
 * Turns seek-bar positions into preview thumbnails. loadPreview pushes each position into a
 * subject; the constructor's subscription gathers them into time windows, asks the PreviewSupplier
 * for a thumbnail of the latest one on the main thread, and loads that image with Glide into one
 * shared target that fills the bound ImageView. setSeekbarViews must run before the first
 * thumbnail arrives, since both the image path and the target use the views it sets.
 */
package cz.garrolix.android.seekbarpreview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.rubensousa.previewseekbar.base.PreviewLoader;

import cz.garrolix.android.seekbarpreview.library.PreviewSeekLayout;
import cz.garrolix.androidapi.util.timeddata.TimedDataThumbnail;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class PreviewStvLoader implements PreviewLoader {

    private ImageView imageView;
    private ProgressBar progressBar;
    private BehaviorSubject<Positions> source;
    private final PreviewSupplier previewSupplier;
    private final GlideRequestCreator glideRequestCreator;
    private Context context;


    @Inject
    public PreviewStvLoader(PreviewSupplier previewSupplier, GlideRequestCreator glideRequestCreator, Context context) {
        this.glideRequestCreator = glideRequestCreator;
        this.previewSupplier = previewSupplier;
        this.context = context;
        this.source = BehaviorSubject.create();
        // Only the most recent position of each 100 ms window is used for the preview
        source.buffer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(positions -> {
                    // buffer emits a list for every window, including windows with no seek events,
                    // so empty lists are skipped.
                    if (positions.size() < 1) {
                        return;
                    }
                    // Example: positions sent at 10, 40 and 90 ms of one window give a three-item
                    // list, and only the third is looked up.
                    Positions positionsExtractedObject = positions.get(positions.size() - 1);
                    ThumbnailInfo thumbnailInfo = previewSupplier.requestSeekBarImage(positionsExtractedObject.getCurrentPositions());
                    // A null result leaves the current image as it is.
                    if (thumbnailInfo != null) {
                        postSeekBarImage(thumbnailInfo.getThumbnail(), thumbnailInfo.getPrefix());
                    }
                }, exception -> {
                    // An error ends the subscription under the Rx contract, so later loadPreview
                    // calls produce no further previews.
                    Timber.e(exception, "PreviewException");
                });
    }

    public void setSeekbarViews(ImageView image, ProgressBar progress, PreviewSeekLayout previewSeekLayout) {
        this.imageView = image;
        this.progressBar = progress;
        previewSupplier.setPreviewSeekLayout(previewSeekLayout);
    }

    public void onPlaybackChanged(PreviewData data) {
        // Glide's clearMemory must be called on the main thread; it drops cached thumbnails from
        // the previous playback.
        Glide.get(context).clearMemory();
        previewSupplier.setPlaybackEventInfo(Observable.just(data));
    }

    @Override
    public void loadPreview(long currentPosition, long max) {
        source.onNext(new Positions(currentPosition, max));
    }

    private void postSeekBarImage(TimedDataThumbnail response, String prefix) {
        PreviewTransformation previewTransformation = previewSupplier.setPreviewTransformation(response);

        progressBar.setVisibility(View.GONE);

        // The request address is prefix followed by the thumbnail URL, so prefix "p/" and URL
        // "t.jpg" give "p/t.jpg".
        String url = prefix + response.getUrl();
        glideRequestCreator.createRequest(context)
                .load(url)
                .priority(Priority.IMMEDIATE)
                .override(PreviewSupplier.IMAGE_WIDTH, PreviewSupplier.IMAGE_HEIGHT)
                .transform(previewTransformation)
                .into(target);
    }

    /**
     * One target serves every load; Glide clears the request stored via setRequest before starting
     * a new one into it, so only the latest thumbnail reaches the ImageView. Lifecycle and failure
     * callbacks are ignored, so a failed load leaves the previous image shown.
     */
    Target<Drawable> target = new Target<Drawable>() {

        @Override
        public void onStart() {}

        @Override
        public void onStop() {}

        @Override
        public void onDestroy() {}

        @Override
        public void onLoadStarted(Drawable placeholder) {}

        @Override
        public void onLoadFailed(Drawable errorDrawable) {}

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            progressBar.setVisibility(View.GONE);
            imageView.setImageDrawable(resource);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // The cleared request's bitmap goes back to Glide, so it must not stay shown.
            imageView.setImageDrawable(placeholder);
        }

        // The request fixes its size with override, so Glide does not ask this target for one.
        @Override
        public void getSize(SizeReadyCallback cb) {}

        @Override
        public void removeCallback(SizeReadyCallback cb) {}

        private Request request;

        @Override
        public void setRequest(Request request) {this.request = request;}

        @Override
        public Request getRequest() {return request;}
    };
}
