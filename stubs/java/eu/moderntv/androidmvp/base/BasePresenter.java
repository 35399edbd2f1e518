// Stand-in for androidmvp's BasePresenter (eu.moderntv.androidmvp, not served): a presenter bound to at most one view at a time.
package eu.moderntv.androidmvp.base;

import eu.moderntv.androidmvp.UpdatableView;

public abstract class BasePresenter<V extends UpdatableView> {

    private V mUpdatableView;

    public void bindView(V view) {
        mUpdatableView = view;
    }

    public void unbindView() {
        mUpdatableView = null;
    }

    /** Null while no view is bound. */
    protected V getUpdatableView() {
        return mUpdatableView;
    }

    protected boolean isViewBound() {
        return mUpdatableView != null;
    }
}
