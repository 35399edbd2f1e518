/*
 * Butter Knife binding for MainActivity: the constructor fills nine view fields of the activity
 * from its layout and adds no listeners, and unbind() sets the same nine fields back to null, once
 * only.
 */
package cz.garrolix.android.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cz.garrolix.android.R;
import cz.garrolix.android.ui.FrameLockLayout;

/**
 * Binds the views of activity_main; it must run after setContentView, or the required views are missing and the lookup throws.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Delegates to the two-argument constructor, with the window's decor view as the root that
    // every lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // mContainer and mMobileDataWarningPipView are taken as plain View with no cast; the other
    // fields are checked against their declared class, and a wrong type throws
    // IllegalStateException.
    target.mContainer = Utils.findRequiredView(source, R.id.content_fragment_container, "field 'mContainer'");
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mRightDrawerProgramsWrapper = Utils.findRequiredViewAsType(source, R.id.right_drawer_programs_wrapper, "field 'mRightDrawerProgramsWrapper'", FrameLayout.class);
    target.mRightDrawerEpisodesWrapper = Utils.findRequiredViewAsType(source, R.id.right_drawer_episodes_wrapper, "field 'mRightDrawerEpisodesWrapper'", FrameLayout.class);
    target.mDisconnectedOverlay = Utils.findRequiredViewAsType(source, R.id.disconnected_overlay, "field 'mDisconnectedOverlay'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    // FrameLockLayout is a class of this app; the view with id main_frame must be that class or a
    // subclass of it, or the cast fails.
    target.mMainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mMainFrame'", FrameLockLayout.class);
    target.mResourcesInfo = Utils.findRequiredViewAsType(source, R.id.resources_info_text, "field 'mResourcesInfo'", TextView.class);
    target.mMobileDataWarningPipView = Utils.findRequiredView(source, R.id.mobile_data_warning_pip_view, "field 'mMobileDataWarningPipView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mDrawerLayout = null;
    target.mRightDrawerProgramsWrapper = null;
    target.mRightDrawerEpisodesWrapper = null;
    target.mDisconnectedOverlay = null;
    target.mToolbar = null;
    target.mMainFrame = null;
    target.mResourcesInfo = null;
    target.mMobileDataWarningPipView = null;
  }
}
