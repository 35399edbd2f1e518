/*
 * Binds and releases the play button of an episode child row for ButterKnife: the constructor
 * looks the button up by id in the row view, and unbind clears it.
 */
package cz.garrolix.android.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class EpisodesAdapter$ChildViewHolder_ViewBinding implements Unbinder
{
    private EpisodesAdapter.ChildViewHolder target;

    public EpisodesAdapter$ChildViewHolder_ViewBinding(EpisodesAdapter.ChildViewHolder target, View source) {
        this.target = target;

        // Throws if the row has no view with this id or that view is not a Button.
        target.playBtn = Utils.findRequiredViewAsType(source, R.id.episode_play, "field 'playBtn'", Button.class);
    }

    @Override
    public void unbind() {
        EpisodesAdapter.ChildViewHolder target = this.target;
        // A second unbind fails here, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playBtn = null;
    }
}
