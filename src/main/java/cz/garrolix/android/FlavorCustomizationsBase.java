/*
 * Gives default behaviour that each flavor's subclass can override. By default all four drawer
 * tabs report inactive and social login is hidden. The four view hooks do nothing. The welcome
 * text is built from string resources. The four tab getters throw unless a subclass overrides
 * them, so a flavor must override any getter that is actually called for it.
 */
package cz.garrolix.android;

import android.content.res.Resources;
import android.view.View;

import cz.garrolix.android.activity.OAuthLinkingActivity;
import cz.garrolix.android.fragment.LoginFragment;
import cz.garrolix.android.screens.home.old.HomeContentFragment;

public abstract class FlavorCustomizationsBase {

    public boolean isLeftDrawerTvTabActive() {
        return false;
    }

    public boolean isLeftDrawerRadioTabActive() {
        return false;
    }

    public boolean isLeftDrawerVodTabActive() {
        return false;
    }

    public boolean isLeftDrawerPvrTabActive() {
        return false;
    }

    /**
     * No default value exists; calling this on a subclass that does not override it throws
     * UnsupportedOperationException, and the same holds for the three getters below.
     */
    public int getLeftDrawerTvTabActive() {
        throw new UnsupportedOperationException("must be overriden");
    }

    public int getLeftDrawerRadioTabActive() {
        throw new UnsupportedOperationException("must be overriden");
    }

    public int getLeftDrawerVodTabActive() {
        throw new UnsupportedOperationException("must be overriden");
    }

    public int getLeftDrawerPvrTabActive() {
        throw new UnsupportedOperationException("must be overriden");
    }

    public boolean loginShowSocialNetworks() {
        return false;
    }

    /**
     * The app_name string is inserted as the format argument of the app_brought_by string, so that
     * string must contain a placeholder for it.
     */
    public String getWelcomeText(Resources resources) {
        return resources.getString(R.string.app_brought_by, resources.getString(R.string.app_name));
    }

    public void onHomeContentFragmentCreateView(HomeContentFragment homeContentFragment, View view) {
        // do nothing
    }

    public void onLoginFragmentCreateView(LoginFragment loginFragment, View view) {
        // do nothing
    }

    public void onOAuthLinkingCreateView(OAuthLinkingActivity oAuthLinkingActivity) {
        // do nothing
    }

    public void onLoginFragmentShowProgress(View view, boolean show, boolean animate) {
        // do nothing
    }

}
