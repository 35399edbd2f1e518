/*
 * Gives typed access to the five views of the shadow overlay layout. These are the root
 * FrameLayout container, a LinearLayout holding the countdown, the countdown TextView, and two
 * ImageViews for the purchasable and unavailable states. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.shadow_overlay, and bind wraps a view that is
 * already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component. ShadowOverlayBindingImpl supplies the views, with the container taken from the tree's
 * root rather than looked up by id.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.garrolix.android.R;

/**
 * Unlike the section binding, the root view is exposed publicly as container, so callers can add
 * it to a parent or change it directly.
 */
public abstract class ShadowOverlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final TextView countdownTime;

  @NonNull
  public final ImageView purchasableView;

  @NonNull
  public final ImageView unavailableView;

  /**
   * The fields are final and assigned only here. _localFieldCount is forwarded to ViewDataBinding,
   * and ShadowOverlayBindingImpl passes 0.
   */
  protected ShadowOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LinearLayout countdownContainer, TextView countdownTime,
      ImageView purchasableView, ImageView unavailableView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.countdownContainer = countdownContainer;
    this.countdownTime = countdownTime;
    this.purchasableView = purchasableView;
    this.unavailableView = unavailableView;
  }

  @NonNull
  public static ShadowOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the overlay is added to root at once. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ShadowOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed as Object and handed on unchanged to inflateInternal.
    return ViewDataBinding.<ShadowOverlayBinding>inflateInternal(inflater, R.layout.shadow_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static ShadowOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ShadowOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with null parent and false attach, so the returned container must be
    // added to a view tree by the caller.
    return ViewDataBinding.<ShadowOverlayBinding>inflateInternal(inflater, R.layout.shadow_overlay, null, false, component);
  }

  public static ShadowOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ShadowOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an R.layout.shadow_overlay inflation, or the cast to
    // ShadowOverlayBinding fails.
    return (ShadowOverlayBinding)bind(component, view, R.layout.shadow_overlay);
  }
}
