/*
 * Binds EpisodesDrawerFragment's mListView to the ExpandableListView with id
 * right_drawer_episodes_list, found inside the given view; the lookup fails if that view is
 * missing or of another type. unbind nulls the field and drops the target, so a second call
 * throws.
 */
package cz.garrolix.android.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class EpisodesDrawerFragment_ViewBinding implements Unbinder {
  private EpisodesDrawerFragment target;

  public EpisodesDrawerFragment_ViewBinding(EpisodesDrawerFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.right_drawer_episodes_list, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    EpisodesDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
