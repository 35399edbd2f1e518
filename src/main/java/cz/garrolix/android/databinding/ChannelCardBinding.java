/*
 * Gives typed access to the four views of the channel_card layout: a background view, the logo, a
 * progress bar and the event title. The static inflate overloads create the view tree and its
 * binding in one step, and bind wraps a view that was already inflated from that layout. The
 * overloads without a component argument pass the data binding default component on. The concrete
 * subclass fills the final view fields through the protected constructor.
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
 * Binding for R.layout.channel_card. A channel with its current programme.
 */
public abstract class ChannelCardBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View channelBackground;

  @NonNull
  public final android.widget.ImageView channelLogo;

  @NonNull
  public final android.widget.ProgressBar eventProgress;

  @NonNull
  public final android.widget.TextView eventTitle;

  /**
   * Each field is assigned once here; they are final and marked non-null, so the subclass must
   * pass the views it found in the layout.
   */
  protected ChannelCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View channelBackground, android.widget.ImageView channelLogo, android.widget.ProgressBar eventProgress, android.widget.TextView eventTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelBackground = channelBackground;
    this.channelLogo = channelLogo;
    this.eventProgress = eventProgress;
    this.eventTitle = eventTitle;
  }

  @NonNull
  public static ChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChannelCardBinding>inflateInternal(inflater, R.layout.channel_card, root, attachToRoot, component);
  }

  @NonNull
  public static ChannelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ChannelCardBinding>inflateInternal(inflater, R.layout.channel_card, null, false, component);
  }

  public static ChannelCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ChannelCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built, so view should be the root of a
    // channel_card tree.
    return (ChannelCardBinding)bind(component, view, R.layout.channel_card);
  }
}
