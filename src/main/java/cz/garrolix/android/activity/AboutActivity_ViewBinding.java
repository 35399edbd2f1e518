/*
 * Butter Knife binding for AboutActivity: the constructor finds the user, toolbar and version
 * views in the layout, stores them in the activity's fields and sets a click listener on the
 * version view, while unbind() clears those fields and removes the listener and may run only once.
 */
package cz.garrolix.android.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cz.garrolix.android.R;

/**
 * Binds the about screen; the version text is also the button that counts taps.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the version view.
   */
  private View viewAboutVersion;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.about_user, "field 'mUserName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_about, "field 'mToolbar'", Toolbar.class);
    // The version view is looked up once and serves both as the mAppVersion field and as the click
    // source; a missing id throws IllegalStateException with both uses named in the message.
    view = Utils.findRequiredView(source, R.id.about_version, "field 'mAppVersion' and method 'onAboutVersionClicked'");
    target.mAppVersion = Utils.castView(view, R.id.about_version, "field 'mAppVersion'", TextView.class);
    viewAboutVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutVersionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppVersion = null;
    target.mUserName = null;
    target.mToolbar = null;

    viewAboutVersion.setOnClickListener(null);
    viewAboutVersion = null;
  }
}
