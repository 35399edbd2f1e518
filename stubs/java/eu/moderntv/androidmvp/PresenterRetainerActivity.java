// Stand-in for androidmvp's PresenterRetainerActivity (eu.moderntv.androidmvp, not served): an activity that holds a PresenterRetainer.
package eu.moderntv.androidmvp;

public interface PresenterRetainerActivity {

    PresenterRetainer getPresenterRetainer();
}
