/*
 * Connects HomeContentFragment's fields and click handlers to the views inside a root view. The
 * constructor looks up each required view by id, casts it where the field type is narrower than
 * View, and attaches click listeners that call the fragment's handler methods. The three clickable
 * views are kept so that unbind can detach their listeners. unbind also clears the fragment's view
 * fields and may run only once per binding.
 */
package cz.garrolix.android.screens.home.old;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class HomeContentFragment_ViewBinding implements Unbinder {
  private HomeContentFragment target;

  private View rateNowButtonView;

  private View rateNeverButtonView;

  private View closeRateMessageButtonView;

  public HomeContentFragment_ViewBinding(final HomeContentFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the source view, and the description
    // string names the field or method in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'mWebView'", WebView.class);
    target.mPartnerFrame = Utils.findRequiredView(source, R.id.partner_frame, "field 'mPartnerFrame'");
    target.mPartnerLogo = Utils.findRequiredViewAsType(source, R.id.partner_logo, "field 'mPartnerLogo'", ImageView.class);
    target.mAppLogo = Utils.findRequiredView(source, R.id.app_logo_frame, "field 'mAppLogo'");
    // The close button is both a field and a click target, so it is looked up once and then cast
    // to ImageButton.
    view = Utils.findRequiredView(source, R.id.close_rate_message_button, "field 'mCloseRateMessageButton' and method 'onCloseRateMsgButtonClick'");
    target.mCloseRateMessageButton = Utils.castView(view, R.id.close_rate_message_button, "field 'mCloseRateMessageButton'", ImageButton.class);
    closeRateMessageButtonView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
    // re-enabled clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseRateMsgButtonClick();
      }
    });
    target.mRateAppView = Utils.findRequiredView(source, R.id.rate_app_msg, "field 'mRateAppView'");
    target.mAppBroughtByTextView = Utils.findRequiredViewAsType(source, R.id.app_brought_by, "field 'mAppBroughtByTextView'", TextView.class);
    // These two buttons only get click handlers and no fragment field, so just the view is kept
    // for later listener removal.
    view = Utils.findRequiredView(source, R.id.rate_now_button, "method 'onRateNowButtonClick'");
    rateNowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateNowButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_never_button, "method 'onRateNeverButtonClick'");
    rateNeverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateNeverButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeContentFragment target = this.target;
    // A null target marks bindings as already cleared, so a second unbind fails instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mPartnerFrame = null;
    target.mPartnerLogo = null;
    target.mAppLogo = null;
    target.mCloseRateMessageButton = null;
    target.mRateAppView = null;
    target.mAppBroughtByTextView = null;

    // Each listener is an anonymous class that holds the fragment, so removing the listeners stops
    // the views from keeping the fragment reachable.
    closeRateMessageButtonView.setOnClickListener(null);
    closeRateMessageButtonView = null;
    rateNowButtonView.setOnClickListener(null);
    rateNowButtonView = null;
    rateNeverButtonView.setOnClickListener(null);
    rateNeverButtonView = null;
  }
}
