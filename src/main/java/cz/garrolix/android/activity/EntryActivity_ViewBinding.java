/*
 * Looks up EntryActivity's progress bar, offline view and retry button under a root view, and
 * routes retry clicks through a debouncing listener to onRetryConnectionClicked. unbind reverses
 * this exactly once.
 */
package cz.garrolix.android.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public class EntryActivity_ViewBinding implements Unbinder {
    private EntryActivity target;

    private View retryConnectionView;

    public EntryActivity_ViewBinding(EntryActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public EntryActivity_ViewBinding(final EntryActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description only appears in the exception thrown when the id is missing or
        // the view has the wrong type.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.entry_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mConnectToInternetView = Utils.findRequiredView(source, R.id.connect_to_internet_view, "field 'mConnectToInternetView'");
        view = Utils.findRequiredView(source, R.id.retry_connection, "method 'onRetryConnectionClicked'");
        retryConnectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRetryConnectionClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EntryActivity target = this.target;
        // A second unbind throws because target is cleared on the first call, so each binding is
        // released at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mConnectToInternetView = null;

        retryConnectionView.setOnClickListener(null);
        retryConnectionView = null;
    }
}
