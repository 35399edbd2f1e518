// Stand-in for androidmvp's UpdatableViewFragment (eu.moderntv.androidmvp, not served): a fragment whose presenter outlives its re-creation.
package eu.moderntv.androidmvp.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import eu.moderntv.androidmvp.PresenterRetainer;
import eu.moderntv.androidmvp.PresenterRetainerActivity;

import java.util.UUID;

/**
 * onCreate takes the presenter kept under this fragment's key by the activity's PresenterRetainer
 * (or by the retainer the previous activity instance handed over as its non-configuration
 * instance), else asks createPresenter. The key survives in the saved state; the presenter is
 * dropped when the fragment is destroyed for good.
 */
public abstract class UpdatableViewFragment<P extends BasePresenter<?>> extends Fragment {

    private static final String STATE_PRESENTER_KEY = "eu.moderntv.androidmvp.PRESENTER_KEY";

    private String mPresenterKey;
    private P mPresenter;

    public abstract P createPresenter();

    /** Null before onCreate. */
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenterKey = savedInstanceState != null ? savedInstanceState.getString(STATE_PRESENTER_KEY) : null;
        if (mPresenterKey == null) {
            mPresenterKey = UUID.randomUUID().toString();
        }
        PresenterRetainer retainer = getRetainer();
        if (retainer != null) {
            mPresenter = (P) retainer.get(mPresenterKey);
            if (mPresenter == null) {
                PresenterRetainer previous = getPreviousRetainer();
                if (previous != null && previous != retainer) {
                    mPresenter = (P) previous.remove(mPresenterKey);
                }
            }
        }
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (retainer != null) {
            retainer.put(mPresenterKey, mPresenter);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PRESENTER_KEY, mPresenterKey);
    }

    @Override
    public void onDestroy() {
        FragmentActivity activity = getActivity();
        PresenterRetainer retainer = getRetainer();
        if (retainer != null && (activity == null || !activity.isChangingConfigurations())) {
            retainer.remove(mPresenterKey);
        }
        super.onDestroy();
    }

    private PresenterRetainer getRetainer() {
        FragmentActivity activity = getActivity();
        return activity instanceof PresenterRetainerActivity
                ? ((PresenterRetainerActivity) activity).getPresenterRetainer() : null;
    }

    @SuppressWarnings("deprecation")
    private PresenterRetainer getPreviousRetainer() {
        FragmentActivity activity = getActivity();
        Object last = activity != null ? activity.getLastCustomNonConfigurationInstance() : null;
        return last instanceof PresenterRetainer ? (PresenterRetainer) last : null;
    }
}
