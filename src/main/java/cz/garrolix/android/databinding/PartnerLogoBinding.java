/*
 * Gives typed access to the single ImageView of the partner_logo layout. The inflate overloads
 * create the view tree and its binding in one step, bind wraps a view already inflated from this
 * layout, and the overloads that take no component pass the data binding default component on.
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
 * Binding for R.layout.partner_logo. One partner logo.
 */
public abstract class PartnerLogoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView partnerLogo;

  /**
   * The field is final and non-null, so whoever constructs the binding must pass the image view
   * found in the layout.
   */
  protected PartnerLogoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView partnerLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partnerLogo = partnerLogo;
  }

  @NonNull
  public static PartnerLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false takes only layout parameters from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PartnerLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartnerLogoBinding>inflateInternal(inflater, R.layout.partner_logo, root, attachToRoot, component);
  }

  @NonNull
  public static PartnerLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PartnerLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<PartnerLogoBinding>inflateInternal(inflater, R.layout.partner_logo, null, false, component);
  }

  public static PartnerLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static PartnerLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The partner_logo layout id picks the binding class, so view must be the root of that layout.
    return (PartnerLogoBinding)bind(component, view, R.layout.partner_logo);
  }
}
