/*
 * Looks up five child views of a ModernMediaController by resource id and assigns them to its
 * fields, then clears those fields again on unbind, following ButterKnife's Unbinder contract.
 */
package cz.garrolix.android.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class ModernMediaController_ViewBinding implements Unbinder {
  private ModernMediaController target;

  /**
   * Uses the controller itself as the view to search, so its layout must already be inflated when
   * this runs.
   */
  public ModernMediaController_ViewBinding(ModernMediaController target) {
    this(target, target);
  }

  public ModernMediaController_ViewBinding(ModernMediaController target, View source) {
    this.target = target;

    // findRequiredView throws if an id is missing, and the AsType variants also throw if the view
    // has the wrong class.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mImageBackground = Utils.findRequiredView(source, R.id.image_background, "field 'mImageBackground'");
    target.mRadioIcon = Utils.findRequiredViewAsType(source, R.id.video_overlay_radio_logo, "field 'mRadioIcon'", ImageView.class);
    target.mVodAudioPoster = Utils.findRequiredViewAsType(source, R.id.video_overlay_vod_audio_poster, "field 'mVodAudioPoster'", ImageView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.video_overlay_error, "field 'mErrorView'", TextView.class);
  }

  @Override
  public void unbind() {
    ModernMediaController target = this.target;
    // A second unbind fails with this exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mImageBackground = null;
    target.mRadioIcon = null;
    target.mVodAudioPoster = null;
    target.mErrorView = null;
  }
}
