// Stand-in for androidmvp's PresenterRetainer (eu.moderntv.androidmvp, not served): the activity's presenters by fragment key, handed over across re-creation.
package eu.moderntv.androidmvp;

import eu.moderntv.androidmvp.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class PresenterRetainer {

    private final Map<String, BasePresenter<?>> mPresenters = new HashMap<>();

    public BasePresenter<?> get(String key) {
        return mPresenters.get(key);
    }

    public void put(String key, BasePresenter<?> presenter) {
        mPresenters.put(key, presenter);
    }

    public BasePresenter<?> remove(String key) {
        return mPresenters.remove(key);
    }
}
