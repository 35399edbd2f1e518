/*
 * Replaces the list preference's stock dialog with a custom single-choice list topped by a header
 * that shows the stream quality summary. The header shifts every list position by one, so the
 * checked row is the value index plus one, and a click at position p stores entry p minus one.
 * Picking a row saves it and closes the dialog at once, which is why the builder's buttons are
 * removed.
 */
package cz.garrolix.android.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;

import timber.log.Timber;

public class QualityPreference extends ListPreference {

    private StyledResourceProvider mStyledResourceProvider;

    public QualityPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QualityPreference(Context context) {
        super(context);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // With no buttons, the dialog closes only when a row is picked or when it is cancelled,
        // which setCancelable allows with the back key.
        builder.setNegativeButton(null, null);
        builder.setPositiveButton(null, null);
        builder.setCancelable(true);
    }

    private int getValueIndex() {
        // Returns -1 when the stored value is not among the entry values; with the header offset
        // that checks position 0, the header itself.
        return findIndexOfValue(getValue());
    }

    @Override
    protected View onCreateDialogView() {
        Timber.d("onCreateDialogView quality");
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ListView listView = (ListView) inflater.inflate(R.layout.dialog_preference_list, null);
        mStyledResourceProvider = new StyledResourceProvider(getContext());

        TextView headerTextView = (TextView) inflater
                .inflate(R.layout.dialog_preference_list_header, null);
        // The blank lines around the summary pad the header vertically.
        headerTextView.setText("\n" + getContext().getResources().getString(R.string.prefs_stream_quality_summary) + "\n");
        headerTextView.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Other));
        listView.addHeaderView(headerTextView);

        listView.setAdapter(new ArrayAdapter<>(getContext(),
                R.layout.dialog_preference_list_singlechoice,
                getEntries()));

        listView.setClickable(true);
        listView.setEnabled(true);
        listView.setChoiceMode( ListView.CHOICE_MODE_SINGLE );
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // When the value is at entry index 2, row 3 is checked, because row 0 is the header.
        listView.setItemChecked(getValueIndex() + 1, true); // offset for the header item
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is the header, so clicks on it are ignored; position 3 saves entry
                // index 2 through setValueIndex, which stores the matching entry value.
                if (position > 0) {
                    setValueIndex(position - 1);
                    getDialog().dismiss();
                }
            }
        });

        return listView;
    }

}
