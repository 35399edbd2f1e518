/*
 * Fills and clears the four view fields of an episode group row for ButterKnife. The constructor
 * looks each view up by id in the row, and unbind sets the fields back to null.
 */
package cz.garrolix.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class EpisodesAdapter$GroupViewHolder_ViewBinding implements Unbinder
{

    private EpisodesAdapter.GroupViewHolder target;


    public EpisodesAdapter$GroupViewHolder_ViewBinding(EpisodesAdapter.GroupViewHolder target, View source) {
        this.target = target;

        // The background only has to exist, with no cast. The other three must also be of the
        // given widget type, or the lookup throws.
        target.background = Utils.findRequiredView(source, R.id.episode_group, "field 'background'");
        target.title = Utils.findRequiredViewAsType(source, R.id.episode_group_title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.episode_group_time, "field 'time'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.episode_group_indicator, "field 'arrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        EpisodesAdapter.GroupViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any later unbind throw instead of running
        // twice.
        this.target = null;

        target.background = null;
        target.title = null;
        target.time = null;
        target.arrow = null;
    }
}
