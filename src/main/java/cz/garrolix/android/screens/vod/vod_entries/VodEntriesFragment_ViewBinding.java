/*
 * Binds the views of a VodEntriesFragment layout to its fields and later releases them. The
 * constructor looks up the progress bar, the entries list and the empty-state view by id in the
 * given root view, and it fails if a required view is missing. unbind nulls the same fields and
 * may run only once per binding.
 */
package cz.garrolix.android.screens.vod.vod_entries;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public final class VodEntriesFragment_ViewBinding implements Unbinder {
  private VodEntriesFragment target;

  @UiThread
  public VodEntriesFragment_ViewBinding(VodEntriesFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.vod_category_entries_list, "field 'content'", RecyclerView.class);
    target.emptyContent = Utils.findRequiredView(source, R.id.vod_category_entries_no_items, "field 'emptyContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VodEntriesFragment target = this.target;
    // A second call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.content = null;
    target.emptyContent = null;
  }
}
