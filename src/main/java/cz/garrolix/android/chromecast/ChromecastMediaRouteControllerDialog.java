/*
 * Controller dialog for a connected cast device that keeps the library layout and recolors its
 * parts from app styles. The superclass calls onCreateMediaControlView while building the dialog.
 * This override looks up library views by id, applies background, text and icon colors, and
 * returns null, so no custom control view is added. The StyledResourceProvider made in the
 * constructor supplies every color.
 */
package cz.garrolix.android.chromecast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteControllerDialog;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;

import timber.log.Timber;

public class ChromecastMediaRouteControllerDialog extends MediaRouteControllerDialog {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private StyledResourceProvider mStyledResourceProvider;

    private View background;
    private ImageButton closeIcon;
    private TextView deviceName;
    private View controlBackground;
    private ImageButton controlIcon;
    private TextView channelTitle;
    private TextView channelDetails;
    private View volumeSlider;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button closeButton;


    public ChromecastMediaRouteControllerDialog(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every color in onCreateMediaControlView comes from this provider, which is built from
        // the dialog's context.
        mStyledResourceProvider = new StyledResourceProvider(context);

    }

    @Override
    public View onCreateMediaControlView(Bundle savedInstanceState) {
        // These lookups work only because the superclass has already set the dialog's content
        // view; called earlier, they would return null and the color calls would throw.
        background = findViewById(R.id.mr_dialog_area);
        background.setBackgroundColor(
                mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Chromecast));

        deviceName = findViewById(R.id.mr_name);
        deviceName.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Main_ChromecastDeviceName));

        closeIcon = findViewById(R.id.mr_close);
        // SRC_ATOP recolors only the icon's opaque pixels, so the close glyph keeps its shape and
        // transparent areas.
        closeIcon.setColorFilter(
                mStyledResourceProvider.getGenericColorResource(R.style.Color_ChromecastIcon_Close),
                PorterDuff.Mode.SRC_ATOP);

        controlBackground = findViewById(R.id.mr_media_main_control);
        controlBackground.setBackgroundColor(
                mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Transparent_ChromecastControls));

        controlIcon = findViewById(R.id.mr_control_playback_ctrl);
        // The playback control icon gets the same SRC_ATOP tint, so play/pause glyphs stay shaped.
        controlIcon.setColorFilter(
                mStyledResourceProvider.getGenericColorResource(R.style.Color_ChromecastIcon_Controls),
                PorterDuff.Mode.SRC_ATOP);

        channelTitle = findViewById(R.id.mr_control_title);
        // The title uses the device-name text style, so both lines match; the subtitle uses a
        // separate details style.
        channelTitle.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Main_ChromecastDeviceName));
        channelDetails = findViewById(R.id.mr_control_subtitle);
        channelDetails.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Other_ChromecastControlsDetails));

        // Returning null tells the superclass that there is no custom media control view to add,
        // leaving only the recolored default controls.
        return null;
    }

    private class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            Timber.d("Touch 3");

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Timber.d("Touch 1");

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Timber.d("Touch 2");

        }
    }
}
