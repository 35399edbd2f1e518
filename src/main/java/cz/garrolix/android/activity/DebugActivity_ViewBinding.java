/*
 * Butter Knife binding for DebugActivity: the constructor finds four text inputs, five toggle
 * buttons and fourteen plain buttons in the layout, writes the inputs and toggles into the
 * activity's fields, and gives each toggle and button a debouncing click listener that calls one
 * handler on the activity. unbind() reverses this: it nulls the nine activity fields, then removes
 * all nineteen listeners and drops its own view references. It may be called at most once, and
 * afterwards the binding holds no view and no activity.
 */
package cz.garrolix.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cz.garrolix.android.R;

/**
 * Binds the fields and click handlers of the debug screen; the toggles are both fields and buttons.
 */
public class DebugActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null once unbind() has run, which is how a repeated unbind is
   * detected.
   */
  private DebugActivity target;

  /**
   * Each of the nineteen view fields from here on keeps one clickable view only so unbind() can
   * clear its listener; the fourteen plain buttons get no activity field at all.
   */
  private View viewDebugRestartButton;

  private View viewDebugResetStartCountButton;

  private View viewDebugSimulateMobileDataButton;

  private View viewDebugSetShortMobileDataWarningIntervalButton;

  private View viewDebugSaveCollectorHttpsUrl;

  private View viewDebugSaveCollectorReportPeriodS;

  private View viewDebugSaveCollectorPlaybackTimeoutPeriodS;

  private View viewDebugSaveStartCountBtn;

  private View viewDebugShowRateDialogOnNextMainActivityStartButton;

  private View viewDebugDeleteCacheButton;

  private View viewDebugDeleteHttpCacheButton;

  private View viewDebugDeletePicassoCacheButton;

  private View viewDebugRegisterForDrmButton;

  private View viewDebugUnregisterFromDrmButton;

  /**
   * These five are the toggles, which are also written into activity fields as Button.
   */
  private View viewDebugDebugLogsToggle;

  private View viewDebugResourcesInfoToggle;

  private View viewDebugVideoInfoToggle;

  private View viewDebugMemoryDetailsToggle;

  private View viewDebugDontDisplayRateDialogToggle;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target) {
    // Uses the window's decor view as the search root, so it finds these views only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when its id is absent from source, with the quoted
   * description in the message, so a layout missing any of these views fails here rather than at
   * first use.
   */
  @UiThread
  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;

    // One local View is reused for each clickable lookup; the anonymous listeners capture the
    // final target parameter, not the target field.
    View view;
    // The four inputs are bound as EditText fields only, with no listener attached.
    target.mStartCountEditText = Utils.findRequiredViewAsType(source, R.id.debug_start_count, "field 'mStartCountEditText'", EditText.class);
    target.collectorHttpsUrlEditText = Utils.findRequiredViewAsType(source, R.id.debug_collector_https_url, "field 'collectorHttpsUrlEditText'", EditText.class);
    target.collectorReportPeriodSEditText = Utils.findRequiredViewAsType(source, R.id.debug_collector_report_period_s, "field 'collectorReportPeriodSEditText'", EditText.class);
    target.collectorPlaybackTimeoutPeriodSEditText = Utils.findRequiredViewAsType(source, R.id.debug_collector_playback_timeout_period_s, "field 'collectorPlaybackTimeoutPeriodSEditText'", EditText.class);
    // Plain buttons are looked up, kept in a binding field and given a listener, but never written
    // into the activity.
    view = Utils.findRequiredView(source, R.id.debug_restart_button, "method 'onRestartClicked'");
    viewDebugRestartButton = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the re-enable it
    // posts to the main thread has run, so a quick double tap calls onRestartClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestartClicked();
      }
    });
    // Same pattern as the restart button: the click calls onResetStartCountClicked, and the
    // clicked view p0 is not passed on.
    view = Utils.findRequiredView(source, R.id.debug_reset_start_count_button, "method 'onResetStartCountClicked'");
    viewDebugResetStartCountButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetStartCountClicked();
      }
    });
    // Simulating mobile data and shortening the warning interval are separate buttons with
    // separate handlers.
    view = Utils.findRequiredView(source, R.id.debug_simulate_mobile_data_button, "method 'onSimulateMobileDataClicked'");
    viewDebugSimulateMobileDataButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimulateMobileDataClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_set_short_mobile_data_warning_interval_button, "method 'onSetShortMobileDataWarningIntervalClicked'");
    viewDebugSetShortMobileDataWarningIntervalButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetShortMobileDataWarningIntervalClicked();
      }
    });
    // This button and the next two call separate handlers, one for each collector setting named in
    // their ids.
    view = Utils.findRequiredView(source, R.id.debug_save_collector_https_url, "method 'onSaveCollectorHttpsUrlClicked'");
    viewDebugSaveCollectorHttpsUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveCollectorHttpsUrlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_save_collector_report_period_s, "method 'onSaveCollectorReportPeriodSClicked'");
    viewDebugSaveCollectorReportPeriodS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveCollectorReportPeriodSClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_save_collector_playback_timeout_period_s, "method 'onSaveCollectorPlaybackTimeoutPeriodSClicked'");
    viewDebugSaveCollectorPlaybackTimeoutPeriodS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveCollectorPlaybackTimeoutPeriodSClicked();
      }
    });
    // Handler names need not match the ids: here debug_save_start_count_btn calls
    // onSaveStartCountClicked, and below debug_register_for_drm_button calls
    // onRegisterToDrmClicked.
    view = Utils.findRequiredView(source, R.id.debug_save_start_count_btn, "method 'onSaveStartCountClicked'");
    viewDebugSaveStartCountBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveStartCountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_show_rate_dialog_on_next_main_activity_start_button, "method 'onShowRateDialogOnNextStartClicked'");
    viewDebugShowRateDialogOnNextMainActivityStartButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowRateDialogOnNextStartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_delete_cache_button, "method 'onDeleteCacheClicked'");
    viewDebugDeleteCacheButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_delete_http_cache_button, "method 'onDeleteHttpCacheClicked'");
    viewDebugDeleteHttpCacheButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteHttpCacheClicked();
      }
    });
    // Deleting the cache, the HTTP cache and the Picasso cache are three buttons, each with its
    // own handler.
    view = Utils.findRequiredView(source, R.id.debug_delete_picasso_cache_button, "method 'onDeletePicassoCacheClicked'");
    viewDebugDeletePicassoCacheButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeletePicassoCacheClicked();
      }
    });
    // Register and unregister are two separate buttons rather than a toggle, so nothing in this
    // binding tracks which state is current.
    view = Utils.findRequiredView(source, R.id.debug_register_for_drm_button, "method 'onRegisterToDrmClicked'");
    viewDebugRegisterForDrmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterToDrmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_unregister_from_drm_button, "method 'onUnregisterFromDrmClicked'");
    viewDebugUnregisterFromDrmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnregisterFromDrmClicked();
      }
    });
    // Toggles: the same view is cast to Button for the activity field and used as the click
    // source; castView throws IllegalStateException if the view with this id is not a Button.
    view = Utils.findRequiredView(source, R.id.debug_debug_logs_toggle, "field 'debugLogsToggleButton' and method 'onDebugDebugLogsToggleClicked'");
    target.debugLogsToggleButton = Utils.castView(view, R.id.debug_debug_logs_toggle, "field 'debugLogsToggleButton'", Button.class);
    viewDebugDebugLogsToggle = view;
    // The handler gets no view argument, so any state it needs comes from the activity's own
    // fields, such as debugLogsToggleButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDebugDebugLogsToggleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_resources_info_toggle, "field 'mDebugResourcesInfoToggleButton' and method 'onDebugResourcesInfoToggleClicked'");
    target.mDebugResourcesInfoToggleButton = Utils.castView(view, R.id.debug_resources_info_toggle, "field 'mDebugResourcesInfoToggleButton'", Button.class);
    viewDebugResourcesInfoToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDebugResourcesInfoToggleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_video_info_toggle, "field 'mDebugVideoInfoToggleButton' and method 'onDebugVideoInfoToggleClicked'");
    target.mDebugVideoInfoToggleButton = Utils.castView(view, R.id.debug_video_info_toggle, "field 'mDebugVideoInfoToggleButton'", Button.class);
    viewDebugVideoInfoToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDebugVideoInfoToggleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_memory_details_toggle, "field 'mDebugMemoryDetailsToggleButton' and method 'onDebugMemoryDetailsToggleClicked'");
    target.mDebugMemoryDetailsToggleButton = Utils.castView(view, R.id.debug_memory_details_toggle, "field 'mDebugMemoryDetailsToggleButton'", Button.class);
    viewDebugMemoryDetailsToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDebugMemoryDetailsToggleClicked();
      }
    });
    // Last of the five toggles; its id and field name differ (dont_display_rate_dialog versus
    // mDontDisplayRateToggleButton), which shows up only in the error text.
    view = Utils.findRequiredView(source, R.id.debug_dont_display_rate_dialog_toggle, "field 'mDontDisplayRateToggleButton' and method 'onDontDisplayRateDialogToggleClicked'");
    target.mDontDisplayRateToggleButton = Utils.castView(view, R.id.debug_dont_display_rate_dialog_toggle, "field 'mDontDisplayRateToggleButton'", Button.class);
    viewDebugDontDisplayRateDialogToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDontDisplayRateDialogToggleClicked();
      }
    });
  }

  /**
   * After this the activity's nine view fields are null, so any DebugActivity code that touches
   * them later sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls run in a different order from the binding and the order does not matter; each is
    // a plain field write.
    target.mStartCountEditText = null;
    target.mDontDisplayRateToggleButton = null;
    target.mDebugMemoryDetailsToggleButton = null;
    target.mDebugResourcesInfoToggleButton = null;
    target.mDebugVideoInfoToggleButton = null;
    target.collectorHttpsUrlEditText = null;
    target.collectorReportPeriodSEditText = null;
    target.collectorPlaybackTimeoutPeriodSEditText = null;
    target.debugLogsToggleButton = null;

    // Each listener must be removed because the anonymous listener holds the final target; leaving
    // it set would keep the activity reachable from its views after unbind.
    viewDebugRestartButton.setOnClickListener(null);
    // Dropping the binding's own reference lets the view be collected apart from this binding
    // object.
    viewDebugRestartButton = null;

    viewDebugResetStartCountButton.setOnClickListener(null);
    viewDebugResetStartCountButton = null;

    viewDebugSimulateMobileDataButton.setOnClickListener(null);
    viewDebugSimulateMobileDataButton = null;

    viewDebugSetShortMobileDataWarningIntervalButton.setOnClickListener(null);
    viewDebugSetShortMobileDataWarningIntervalButton = null;

    viewDebugSaveCollectorHttpsUrl.setOnClickListener(null);
    viewDebugSaveCollectorHttpsUrl = null;

    viewDebugSaveCollectorReportPeriodS.setOnClickListener(null);
    viewDebugSaveCollectorReportPeriodS = null;

    viewDebugSaveCollectorPlaybackTimeoutPeriodS.setOnClickListener(null);
    viewDebugSaveCollectorPlaybackTimeoutPeriodS = null;

    viewDebugSaveStartCountBtn.setOnClickListener(null);
    viewDebugSaveStartCountBtn = null;

    viewDebugShowRateDialogOnNextMainActivityStartButton.setOnClickListener(null);
    viewDebugShowRateDialogOnNextMainActivityStartButton = null;

    viewDebugDeleteCacheButton.setOnClickListener(null);
    viewDebugDeleteCacheButton = null;

    viewDebugDeleteHttpCacheButton.setOnClickListener(null);
    viewDebugDeleteHttpCacheButton = null;

    viewDebugDeletePicassoCacheButton.setOnClickListener(null);
    viewDebugDeletePicassoCacheButton = null;

    viewDebugRegisterForDrmButton.setOnClickListener(null);
    viewDebugRegisterForDrmButton = null;

    viewDebugUnregisterFromDrmButton.setOnClickListener(null);
    viewDebugUnregisterFromDrmButton = null;

    // The toggles are unbound the same way as the plain buttons; their activity fields were
    // already nulled above.
    viewDebugDebugLogsToggle.setOnClickListener(null);
    viewDebugDebugLogsToggle = null;

    viewDebugResourcesInfoToggle.setOnClickListener(null);
    viewDebugResourcesInfoToggle = null;

    viewDebugVideoInfoToggle.setOnClickListener(null);
    viewDebugVideoInfoToggle = null;

    viewDebugMemoryDetailsToggle.setOnClickListener(null);
    viewDebugMemoryDetailsToggle = null;

    viewDebugDontDisplayRateDialogToggle.setOnClickListener(null);
    // After this last removal no field of the binding refers to a view or to the activity.
    viewDebugDontDisplayRateDialogToggle = null;
  }
}
