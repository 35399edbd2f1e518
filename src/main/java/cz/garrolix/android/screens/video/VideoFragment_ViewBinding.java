/*
 * ButterKnife binding that looks up seven views from the layout by id and assigns them to
 * VideoFragment fields. The constructor does all lookups at once. unbind nulls the same fields and
 * can run only once per binding.
 */
package cz.garrolix.android.screens.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.garrolix.android.R;
import cz.garrolix.android.media.ModernMediaController;
import cz.garrolix.android.ui.VideoControllerView;

public final class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view has the wrong type; the quoted field
    // name appears in the error message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.videoSurfaceContainer, "field 'rootView'", FrameLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoSurface, "field 'videoView'", ModernMediaController.class);
    target.controllerView = Utils.findRequiredViewAsType(source, R.id.fullscreen_content_controls, "field 'controllerView'", VideoControllerView.class);
    target.videoInfo = Utils.findRequiredViewAsType(source, R.id.video_info_text_layout, "field 'videoInfo'", LinearLayout.class);
    target.videoInfoExo = Utils.findRequiredViewAsType(source, R.id.video_info_text_exo, "field 'videoInfoExo'", TextView.class);
    target.videoInfoCustom = Utils.findRequiredViewAsType(source, R.id.video_info_text_custom, "field 'videoInfoCustom'", TextView.class);
    target.videoInfoCodec = Utils.findRequiredViewAsType(source, R.id.video_info_text_codec, "field 'videoInfoCodec'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws, so the caller has to call unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so the held view references are released
    // even if the fragment lives on.
    this.target = null;

    target.rootView = null;
    target.videoView = null;
    target.controllerView = null;
    target.videoInfo = null;
    target.videoInfoExo = null;
    target.videoInfoCustom = null;
    target.videoInfoCodec = null;
  }
}
