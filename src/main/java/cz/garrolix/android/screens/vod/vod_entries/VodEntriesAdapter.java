/*
 * Shows a list of VOD entries in a RecyclerView, one row per entry with poster, title and year.
 * Callers replace the whole list with either setEntries overload or empty it with clear, and each
 * of these redraws every row. The row layout is chosen from the EntryWidth mode when a view holder
 * is created. onBindViewHolder fills a row from the entry at its position, loads the poster
 * through Picasso and reports clicks to the listener with the entry id.
 */
package cz.garrolix.android.screens.vod.vod_entries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.vod.screens.OnEntryClickListener;
import cz.garrolix.android.mobile.vod.util.Validator;
import cz.garrolix.androidapi.model.vod.VodEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Adapter for Vod
 */
public class VodEntriesAdapter extends RecyclerView.Adapter<VodEntriesAdapter.VodEntryViewHolder> {

	private final LayoutInflater mLayoutInflater;
	private final Validator mValidator;
	private final Picasso mPicasso;
	/**
	 * Backing list for every position. It is cleared and refilled in place, so this same instance
	 * is the one handed to each view holder.
	 */
	private ArrayList<VodEntry> mEntriesList = new ArrayList<>();
	private int mItemLayoutFixed = R.layout.vod_entry_fixed_width;
	private int mItemLayoutAuto = R.layout.vod_entry_auto_width;
	/**
	 * AUTO by default. It is read only in getLayout, so a change affects view holders created
	 * afterwards, not rows that were already inflated.
	 */
	private EntryWidth mEntryWidth = EntryWidth.AUTO;

	private OnEntryClickListener mOnEntryClickListener;

	@Inject
	VodEntriesAdapter(LayoutInflater layoutInflater,
					  Validator validator,
					  Picasso picasso) {
		mLayoutInflater = layoutInflater;
		mValidator = validator;
		mPicasso = picasso;
	}

	/**
	 * Row order follows the map's values() iteration order, and the keys are dropped.
	 */
	public void setEntries(Map<Integer, VodEntry> entries) {
		mEntriesList.clear();
		mEntriesList.addAll(entries.values());
		notifyDataSetChanged();
	}

	public void setEntries(List<VodEntry> entries) {
		mEntriesList.clear();
		mEntriesList.addAll(entries);
		notifyDataSetChanged();
	}

	public void clear() {
		mEntriesList.clear();
		notifyDataSetChanged();
	}

	public enum EntryWidth {
		FIXED,
		AUTO
	}

	public void setEntryWidth(EntryWidth width) {
		mEntryWidth = width;
	}

	@Override
	public int getItemCount() {
		return mEntriesList.size();
	}

	private
	@LayoutRes
	int getLayout() {
		// AUTO maps to the auto-width row layout and FIXED to the fixed-width one. The exception
		// covers a value that no case matches.
		switch (mEntryWidth) {
			case AUTO:
				return mItemLayoutAuto;
			case FIXED:
				return mItemLayoutFixed;
		}
		throw new RuntimeException("Invalid entry width: " + mEntryWidth);
	}

	@Override
	public VodEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Timber.d("VodEntryAdapter.onCreateViewHolder");
		// Inflated with attachToRoot false because RecyclerView attaches the row itself.
		View view = mLayoutInflater.inflate(getLayout(), parent, false);
		return new VodEntryViewHolder(view, mEntriesList);
	}

	@Override
	public void onBindViewHolder(VodEntryViewHolder vH, int position) {
		Timber.d("VodEntryAdapter.onBindViewHolder");
		Timber.d("VodEntryAdapter.onBindViewHolder entries count = " + mEntriesList.size());
		final VodEntry entry = mEntriesList.get(position);
		vH.setEntriesList(mEntriesList);

		vH.vTitle.setText(entry.getName());

		Integer year = entry.getYear();
		// A year the validator rejects, including null, clears the text, so a recycled row never
		// keeps the year of the entry it showed before.
		if (mValidator.isValidYear(year)) {
			vH.vYear.setText(year.toString());
		} else {
			vH.vYear.setText(null);
		}

		// AUDIO entries get the audio placeholder and every other type gets the standard one. The
		// same drawable shows while the poster loads and when the load fails.
		@DrawableRes int placeholder = entry.getType().equals(VodEntry.Type.AUDIO)
				? R.drawable.entry_audio_poster_placeholder
				: R.drawable.entry_poster_placeholder;

		mPicasso.load(entry.getPoster())
				.placeholder(placeholder)
				.error(placeholder)
				.into(vH.vPoster);

		// The listener is replaced on every bind, so the captured entry is always the one the row
		// currently shows. Clicks are ignored while no listener is set.
		vH.itemView.setOnClickListener(v -> {
			if (mOnEntryClickListener != null) {
				mOnEntryClickListener.onClick(entry.getId());
			}
		});
	}

	public void setOnEntryClickListener(OnEntryClickListener onEntryClickListener) {
		mOnEntryClickListener = onEntryClickListener;
	}

	static class VodEntryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		ArrayList<VodEntry> mEntriesList;
		ImageView vPoster;
		TextView vTitle;
		TextView vYear;

		VodEntryViewHolder(View itemView, ArrayList<VodEntry> entriesList) {
			super(itemView);
			itemView.setOnClickListener(this);
			mEntriesList = entriesList;

			vPoster = (ImageView) itemView.findViewById(R.id.entry_poster);
			vTitle = (TextView) itemView.findViewById(R.id.entry_title);
			vYear = (TextView) itemView.findViewById(R.id.entry_year);
		}

		void setEntriesList(ArrayList<VodEntry> entriesList) {
			mEntriesList = entriesList;
		}

		@Override
		public void onClick(View view) {
			getAdapterPosition();
		}

	}

}
