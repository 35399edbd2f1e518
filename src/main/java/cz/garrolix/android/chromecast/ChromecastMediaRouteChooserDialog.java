/*
 * Shows the library's cast-device chooser dialog, then recolors its window background and title
 * from app styles once the superclass has built the layout.
 */
package cz.garrolix.android.chromecast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteChooserDialog;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;

/**
 * Expanded version of default CastDialog intended for picking the device to cast to.
 */
public class ChromecastMediaRouteChooserDialog extends MediaRouteChooserDialog {

    private StyledResourceProvider mStyledResourceProvider;

    public ChromecastMediaRouteChooserDialog(Context context) {
        // Passes theme 0, leaving the choice of theme to the superclass.
        this(context, 0);
    }

    public ChromecastMediaRouteChooserDialog(Context context, int theme) {
        super(context, theme);
        mStyledResourceProvider = new StyledResourceProvider(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SRC_ATOP replaces the background's color but keeps its alpha, so a rounded or shaped
        // background keeps its outline.
        getWindow().getDecorView().getBackground().setColorFilter(
                mStyledResourceProvider.getBackgroundColorResource(R.style.Background_ChromecastChooserDialog),
                PorterDuff.Mode.SRC_ATOP
        );

        // The title view exists only after super.onCreate has set the content view, which is why
        // this runs after that call.
        TextView title = findViewById(R.id.mr_chooser_title);
        title.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Main_ChromecastChooserDialogCast));
    }

    private int getDialogWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        boolean isPortrait = metrics.widthPixels < metrics.heightPixels;

        int dimenResId = isPortrait ? R.dimen.mr_dialog_fixed_width_minor
                : R.dimen.mr_dialog_fixed_width_major;
        TypedValue value = new TypedValue();
        context.getResources().getValue(dimenResId, value, true);
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return (int) value.getDimension(
                    metrics);
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            return (int) value.getFraction(metrics.widthPixels, metrics.widthPixels);
        }
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
