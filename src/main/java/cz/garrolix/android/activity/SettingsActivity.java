/*
 * Settings screen host that sets up a toolbar whose up arrow, tinted to the theme's action bar
 * filter colour, closes the screen. Only the back arrow is injected; the styled resource provider
 * is created in onCreate from this activity.
 */
package cz.garrolix.android.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class SettingsActivity extends AppCompatActivity {

    @Inject @Named("backArrow")
    VectorDrawableCompat mBackArrow;
    StyledResourceProvider mStyledResourceProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.i("Open settings preferences");

        // Created before injection and before the action bar setup, which needs it to tint the
        // arrow.
        mStyledResourceProvider = new StyledResourceProvider(this);

        // Must run before the action bar setup below, which reads mBackArrow.
        ComponentUtil.getActivitySubcomponent(this).inject(this);

        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar_settings);
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == android.R.id.home) {
                finish();
                return true;
            }
            return false;
        });
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            mBackArrow.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_ActionBarItemFilter), PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(mBackArrow);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
