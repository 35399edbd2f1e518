/*
 * Connects HomeContentFragment to its inflated layout. The constructor looks up each required view
 * in the source view, stores it in the fragment's fields and attaches click listeners that call
 * the fragment's rate-prompt handlers, and unbind reverses all of it. The three button references
 * are kept only so unbind can detach their listeners.
 */
package cz.garrolix.android.screens.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class HomeContentFragment_ViewBinding implements Unbinder {
  private HomeContentFragment target;

  private View rateNowButton;

  private View rateNeverButton;

  private View closeRateMsgButton;

  @UiThread
  public HomeContentFragment_ViewBinding(final HomeContentFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field or method if the id is absent from the
    // layout, so a layout missing any of these views cannot be bound.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'mWebView'", WebView.class);
    target.mPartnerFrame = Utils.findRequiredView(source, R.id.partner_frame, "field 'mPartnerFrame'");
    target.mPartnerLogo = Utils.findRequiredViewAsType(source, R.id.partner_logo, "field 'mPartnerLogo'", ImageView.class);
    target.mAppLogo = Utils.findRequiredView(source, R.id.app_logo_frame, "field 'mAppLogo'");
    target.mRateAppView = Utils.findRequiredView(source, R.id.rate_app_msg, "field 'mRateAppView'");
    View view;
    view = Utils.findRequiredView(source, R.id.rate_now_button, "method 'onRateNowButtonClick'");
    rateNowButton = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous click is still
    // pending, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateNowButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_never_button, "method 'onRateNeverButtonClick'");
    rateNeverButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateNeverButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_rate_message_button, "method 'onCloseRateMsgButtonClick'");
    closeRateMsgButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseRateMsgButtonClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeContentFragment target = this.target;
    // A second unbind throws; clearing target first marks the binding as spent before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mPartnerFrame = null;
    target.mPartnerLogo = null;
    target.mAppLogo = null;
    target.mRateAppView = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer keep it reachable.
    rateNowButton.setOnClickListener(null);
    rateNowButton = null;
    rateNeverButton.setOnClickListener(null);
    rateNeverButton = null;
    closeRateMsgButton.setOnClickListener(null);
    closeRateMsgButton = null;
  }
}
