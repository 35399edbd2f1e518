/*
 * Gives typed access to the event_card layout: its progress bar, poster image, title text and the
 * binding of an included shadow_overlay layout. Unlike the plain view fields, shadowOverlay is
 * itself a ViewDataBinding, so the subclass passes rebinding, the lifecycle owner and pending
 * checks of this card on to it. inflate creates the tree and binding together, bind wraps an
 * existing tree from this layout, and the overloads without a component use the data binding
 * default.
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
 * Binding for R.layout.event_card. A programme card with its watched progress and the shadow overlay.
 */
public abstract class EventCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar eventProgress;

  @NonNull
  public final android.widget.ImageView poster;

  @NonNull
  public final cz.garrolix.android.databinding.ShadowOverlayBinding shadowOverlay;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Every field is final and assigned exactly once here; the subclass supplies the views and the
   * overlay binding found by its scan of the tree.
   */
  protected EventCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar eventProgress, android.widget.ImageView poster, cz.garrolix.android.databinding.ShadowOverlayBinding shadowOverlay, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventProgress = eventProgress;
    this.poster = poster;
    this.shadowOverlay = shadowOverlay;
    this.title = title;
  }

  @NonNull
  public static EventCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static EventCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<EventCardBinding>inflateInternal(inflater, R.layout.event_card, root, attachToRoot, component);
  }

  @NonNull
  public static EventCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static EventCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EventCardBinding>inflateInternal(inflater, R.layout.event_card, null, false, component);
  }

  public static EventCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static EventCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The event_card layout id picks the binding class, so view must be the root of that layout.
    return (EventCardBinding)bind(component, view, R.layout.event_card);
  }
}
