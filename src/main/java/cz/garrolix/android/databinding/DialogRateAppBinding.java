/*
 * Gives typed access to the three button views of the dialog_rate_app layout: one to close the
 * message, one to rate never and one to rate now. inflate builds the view tree and its binding
 * together, while bind wraps a view already inflated from this layout; the variants without a
 * component fill in the data binding default component. The home screen includes this layout and
 * holds one of these bindings for it.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cz.garrolix.android.R;

/**
 * Binding for R.layout.dialog_rate_app. The rate-the-app message with its three buttons.
 */
public abstract class DialogRateAppBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View closeRateMessageButton;

  @NonNull
  public final android.view.View rateNeverButton;

  @NonNull
  public final android.view.View rateNowButton;

  /**
   * The buttons are typed as plain View, so callers can set click listeners but need a cast for
   * button-specific properties.
   */
  protected DialogRateAppBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View closeRateMessageButton, android.view.View rateNeverButton, android.view.View rateNowButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeRateMessageButton = closeRateMessageButton;
    this.rateNeverButton = rateNeverButton;
    this.rateNowButton = rateNowButton;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root at once; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<DialogRateAppBinding>inflateInternal(inflater, R.layout.dialog_rate_app, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRateAppBinding>inflateInternal(inflater, R.layout.dialog_rate_app, null, false, component);
  }

  public static DialogRateAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DialogRateAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so view should be the root of a
    // dialog_rate_app tree.
    return (DialogRateAppBinding)bind(component, view, R.layout.dialog_rate_app);
  }
}
