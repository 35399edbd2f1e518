/*
 * Gives typed access to the fragment_home_screen layout: a content frame, a progress view, the
 * sections list, the swipe-to-refresh container, the rate message view and the binding of the
 * dialog_rate_app layout included inside that message. rateAppDialog is itself a
 * DialogRateAppBinding, so its three buttons are reached as rateAppDialog.rateNowButton and so on
 * rather than as fields here. inflate builds the tree and binding together, bind wraps a tree
 * already inflated from this layout, and the overloads without a component fall back on the data
 * binding default.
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
 * Binding for R.layout.fragment_home_screen. The home screen: its sections, the pull-to-refresh, progress and the rate-the-app message.
 */
public abstract class FragmentHomeScreenBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View contentFrame;

  @NonNull
  public final android.view.View progressBar;

  /**
   * Holds the included layout's own binding; its root sits inside rateAppMsg, as the include
   * mapping in the subclass places it.
   */
  @NonNull
  public final cz.garrolix.android.databinding.DialogRateAppBinding rateAppDialog;

  @NonNull
  public final android.view.View rateAppMsg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView sections;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Each final field is assigned once; the subclass passes the views and the included binding it
   * found by scanning the tree.
   */
  protected FragmentHomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View contentFrame, android.view.View progressBar, cz.garrolix.android.databinding.DialogRateAppBinding rateAppDialog, android.view.View rateAppMsg, androidx.recyclerview.widget.RecyclerView sections, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.rateAppDialog = rateAppDialog;
    this.rateAppMsg = rateAppMsg;
    this.sections = sections;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root at once; false only takes layout parameters from
    // root and leaves attaching to the caller.
    return ViewDataBinding.<FragmentHomeScreenBinding>inflateInternal(inflater, R.layout.fragment_home_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeScreenBinding>inflateInternal(inflater, R.layout.fragment_home_screen, null, false, component);
  }

  public static FragmentHomeScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentHomeScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so view must be the root of a fragment_home_screen
    // tree.
    return (FragmentHomeScreenBinding)bind(component, view, R.layout.fragment_home_screen);
  }
}
