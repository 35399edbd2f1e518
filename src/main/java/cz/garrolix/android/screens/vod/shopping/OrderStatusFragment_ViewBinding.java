/*
 * Connects the four view fields of an OrderStatusFragment to views found under the given root, and
 * clears them again on unbind. The constructor fails as soon as a required view is missing, and
 * unbind works only once per binding.
 */
package cz.garrolix.android.screens.vod.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cz.garrolix.android.R;

/**
 * Binds the order-status views inside the fragment's own view.
 */
public class OrderStatusFragment_ViewBinding implements Unbinder {
  private OrderStatusFragment target;

  @UiThread
  public OrderStatusFragment_ViewBinding(final OrderStatusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the root or the view is not of the
    // requested class, so a changed layout fails at bind time rather than on first use.
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusFragment target = this.target;
    // target is nulled by the first unbind(), so a second call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusIcon = null;
    target.statusText = null;
    target.description = null;
    target.continueButton = null;
  }
}
