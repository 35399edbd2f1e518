/*
 * Reads color values from style resources: getResource maps a ResourceType to a one-element
 * attribute array, resolves it against the given style through the injected Context, and reads
 * index 0 as a color. The four convenience getters and changeDrawableColor all route through
 * getResource, so each lookup obtains and recycles its own TypedArray.
 */
package cz.garrolix.android.mobile.core.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import javax.inject.Inject;

public class StyledResourceProvider {

	/**
	 * Fallback color that getColor returns when the style does not define the requested attribute.
	 */
	private static final int DEFAULT_COLOR = Color.YELLOW;

	private final Context mContext;

	public enum ResourceType {
		TEXT_COLOR,
		BACKGROUND,
		DIVIDER,
		COLOR;
	}

	@Inject
	public StyledResourceProvider(Context context) {
		this.mContext = context;
	}

	/**
	 * Each array holds exactly one attribute, which is why getResource reads index 0.
	 */
	private int[] getAttribute(ResourceType resourceType) {
		switch (resourceType) {
			case BACKGROUND:
				return new int[]{android.R.attr.background};

			case TEXT_COLOR:
				return new int[]{android.R.attr.textColor};

			case DIVIDER:
				return new int[]{android.R.attr.divider};

			case COLOR:
				return new int[]{android.R.attr.color};

			default:
				return null;
		}
	}


	@ColorInt
	public int getResource(
			@StyleRes int styleRes,
			@NonNull ResourceType resourceType
	) {
		TypedArray a = mContext.obtainStyledAttributes(styleRes, getAttribute(resourceType));
		int result;

		switch (resourceType) {
			case BACKGROUND:
			case TEXT_COLOR:
			case DIVIDER:
			case COLOR:
				// Every current type is read as a color; a style without the attribute yields
				// DEFAULT_COLOR.
				result = a.getColor(0, DEFAULT_COLOR);
				break;

			default:
				result = -1;
				break;
		}

		// Recycling after the read hands the TypedArray back for reuse, so it must not be touched
		// afterwards.
		a.recycle();
		return result;
	}

	@ColorInt
	public int getTextColorResource(@StyleRes int theme) {
		return getResource(theme, ResourceType.TEXT_COLOR);
	}

	@ColorInt
	public int getBackgroundColorResource(@StyleRes int theme) {
		return getResource(theme, ResourceType.BACKGROUND);
	}

	@ColorInt
	public int getDividerColorResource(@StyleRes int theme) {
		return getResource(theme, ResourceType.DIVIDER);
	}

	@ColorInt
	public int getGenericColorResource(@StyleRes int theme) {
		return getResource(theme, ResourceType.COLOR);
	}


	/**
	 * Sets a color filter on the {@link Drawable} passed as a parameter, using the
	 * generic color of the given style.
	 *
	 * @param d drawable to change color of
	 * @param style style resource
	 */
	public void changeDrawableColor(@NonNull Drawable d, @StyleRes int style) {
		// SRC_ATOP tints only the drawable's non-transparent pixels with the style's generic
		// color, keeping its shape.
		d.setColorFilter(getGenericColorResource(style), PorterDuff.Mode.SRC_ATOP);
	}

}
