/*
 * Shows the app version and the current user name on an about screen, and hides a debug-mode
 * switch behind repeated taps on the version label. In onCreate, injection must come before the
 * toolbar code, which uses the injected back-arrow drawable, and ButterKnife binding must come
 * before any view is touched. Each tap cancels the previous toast and counts up. At the tenth tap
 * it stores the flag in AppPreferences and posts DebugModeEnabledEvent on the bus. Bus
 * registration follows the resumed state.
 */
package cz.garrolix.android.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.mobile.core.entity.User;
import cz.garrolix.android.mobile.core.event.DebugModeEnabledEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.utils.ToastFactory;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class AboutActivity extends AppCompatActivity {

    /**
     * From the fifth tap a countdown toast appears, and the tenth tap enables debug mode.
     */
    private static final int DEBUG_MSG_CLICK_COUNT = 5;
    private static final int DEBUG_CLICK_COUNT = 10;

    @Inject @Named("backArrow") VectorDrawableCompat mBackArrow;
    @Inject ToastFactory mToastFactory;
    @Inject AppPreferences mAppPreferences;
    @Inject MainThreadBus mBus;

    @BindView(R.id.about_version) TextView mAppVersion;
    @BindView(R.id.about_user) TextView mUserName;
    @BindView(R.id.toolbar_about) Toolbar mToolbar;

    /**
     * Counts taps for this activity instance only; it starts again at zero whenever the activity
     * is recreated.
     */
    private int mAppVersionClickCount = 0;
    /**
     * Kept so the next tap can cancel the toast still on screen instead of queueing another behind
     * it.
     */
    private Toast mLastToast = null;
    private StyledResourceProvider mStyledResourceProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentUtil.getActivitySubcomponent(this).inject(this);

        setContentView(R.layout.activity_about);

        ButterKnife.bind(this);

        mStyledResourceProvider = new StyledResourceProvider(this);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mAppVersion.setText(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Leaves the version label blank if the package lookup fails.
            mAppVersion.setText("");
            Timber.e(e, "Version code was not found");
        }

        User user = Data.getInstance().getUser();
        // With no user the name label keeps its layout text; a user without a name shows the
        // unknown-user string.
        if (user != null) {
            mUserName.setText(user.userName != null ? user.userName : getString(R.string.about_user_unknown));
        }

        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            mBackArrow.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_ActionBarItemFilter), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(mBackArrow);
        }
    }

    @OnClick(R.id.about_version)
    public void onAboutVersionClicked() {
        cancelLastToast();

        // Once the preference is set, every tap only repeats the already-enabled message and the
        // counter stops growing.
        if (mAppPreferences.isDebugModeEnabled()) {
            displayDebugModeAlreadyEnabledMsg();
            return;
        }

        mAppVersionClickCount++;

        // Taps 1 to 4 show nothing, and taps 5 to 9 show 5 down to 1 remaining clicks; tap 7, for
        // example, gives 10 - 7 = 3. Tap 10 enables the mode, and the first branch covers counts
        // past 10.
        if (mAppVersionClickCount > DEBUG_CLICK_COUNT) {
            displayDebugModeAlreadyEnabledMsg();
        } else if (mAppVersionClickCount == DEBUG_CLICK_COUNT) { // time to enable debug mode
            mLastToast = mToastFactory.make("Debug mode has been enabled.", Toast.LENGTH_LONG);
            mLastToast.show();
            enableDebugMode();
        } else if (mAppVersionClickCount >= DEBUG_MSG_CLICK_COUNT) {
            int remaining = DEBUG_CLICK_COUNT - mAppVersionClickCount;
            mLastToast = mToastFactory.make(remaining + " more click(s) to enable debug mode.", Toast.LENGTH_LONG);
            mLastToast.show();
        }
    }

    /**
     * Stores the flag first, then informs bus subscribers through DebugModeEnabledEvent.
     */
    private void enableDebugMode() {
        Timber.i("enabled debug mode");
        mAppPreferences.setDebugModeEnabled(true);
        mBus.post(new DebugModeEnabledEvent(true));
    }

    private void cancelLastToast() {
        if (mLastToast != null) {
            mLastToast.cancel();
            mLastToast = null;
        }
    }

    private void displayDebugModeAlreadyEnabledMsg() {
        mLastToast = mToastFactory.make("Debug mode is already enabled.", Toast.LENGTH_LONG);
        mLastToast.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so the bus delivers to this activity only
        // while it is in the foreground.
        mBus.register(this);
    }

    @Override
    protected void onPause() {
        mBus.unregister(this);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes this screen rather than navigating to a parent
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
