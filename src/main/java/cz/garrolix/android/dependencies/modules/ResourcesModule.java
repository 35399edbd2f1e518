/*
 * Publishes strings, colors, dimensions, resource ids and a tinted drawable to the Dagger graph
 * under @Named qualifiers. Each value is resolved from Resources, ColorProvider or
 * DrawableProvider. Most bindings are @Singleton, so a resolved string or color stays fixed for
 * the component's lifetime. The two preview seeker dimensions and the fragment container id carry
 * no scope and are recomputed per injection. Many bindings share a return type (String or int), so
 * only the @Named string tells them apart and injection sites must match it exactly.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;
import android.graphics.PorterDuff;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import cz.garrolix.android.R;
import cz.garrolix.android.util.ParameterString;
import cz.garrolix.android.utils.ColorProvider;
import cz.garrolix.android.utils.DrawableProvider;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ResourcesModule {

    @Provides
    @Named("allCategoriesStr")
    @Singleton
    String provideAllCategoriesString(Resources resources) {
        return resources.getString(R.string.all_categories);
    }

    /**
     * Each of the four left drawer color bindings resolves android.R.color.black. They differ only
     * by qualifier, so one can be changed without touching the others.
     */
    @Provides
    @Named("leftDrawerVodCatBgColor")
    @Singleton
    int provideLeftDrawerVodCatBgColor(ColorProvider colorProvider) {
        return colorProvider.getColor(android.R.color.black);
    }

    @Provides
    @Named("leftDrawerSelectedVodCatBgColor")
    @Singleton
    int provideLeftDrawerSelectedVodCatBgColor(ColorProvider colorProvider) {
        return colorProvider.getColor(android.R.color.black);
    }

    @Provides
    @Named("leftDrawerTextColor")
    @Singleton
    int provideLeftDrawerTextColor(ColorProvider colorProvider) {
        return colorProvider.getColor(android.R.color.black);
    }

    @Provides
    @Named("leftDrawerSelectedTextColor")
    @Singleton
    int provideLeftDrawerSelectedTextColor(ColorProvider colorProvider) {
        return colorProvider.getColor(android.R.color.black);
    }

    @Provides
    @Named("seriesStr")
    @Singleton
    String provideSeriesString(Resources resources) {
        return resources.getString(R.string.series);
    }

    /**
     * Keeps Resources and the format resource id together in a ParameterString instead of reading
     * the text here.
     */
    @Provides
    @Named("entrySeasonFormat")
    @Singleton
    ParameterString provideEntrySeasonParString(Resources resources) {
        return new ParameterString(resources, R.string.entry_season_format);
    }

    @Provides
    @Named("entryEpisodeFormat")
    @Singleton
    ParameterString provideEntryEpisodeParString(Resources resources) {
        return new ParameterString(resources, R.string.entry_episode_format);
    }

    @Provides
    @Named("playStr")
    @Singleton
    String providePlayString(Resources resources) {
        return resources.getString(R.string.program_play);
    }

    @Provides
    @Named("willBeRecordedStr")
    @Singleton
    String provideWillBeRecordedString(Resources resources) {
        return resources.getString(R.string.program_scheduled);
    }

    @Provides
    @Named("freeUpRecordingSpaceStr")
    @Singleton
    String provideFreeUpRecordingSpaceString(Resources resources) {
        return resources.getString(R.string.program_unavailable);
    }

    @Provides
    @Named("accountType")
    @Singleton
    String provideAccountType(Resources resources) {
        return resources.getString(R.string.account_type);
    }

    @Provides
    @Named("backArrow")
    @Singleton
    VectorDrawableCompat provideBackArrowDrawable(DrawableProvider drawableProvider, ColorProvider colorProvider) {
        VectorDrawableCompat drawable = drawableProvider.getVectorDrawable(R.drawable.back_arrow);
        drawable.setColorFilter(colorProvider.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    /**
     * These three bindings resolve preference key names, not stored preference values.
     */
    @Provides
    @Named("mobileDataWarningsKeyStr")
    @Singleton
    String provideMobileDataWarningsKeyString(Resources resources) {
        return resources.getString(R.string.prefs_mobile_data_warnings);
    }

    @Provides
    @Named("h265EnabledKeyStr")
    @Singleton
    String provideH265EnabledKeyString(Resources resources) {
        return resources.getString(R.string.prefs_h265_enabled_key);
    }

    @Provides
    @Named("screenOrientationKeyStr")
    @Singleton
    String provideScreenOrientationKeyString(Resources resources) {
        return resources.getString(R.string.prefs_screen_orientation);
    }

    /**
     * getDimensionPixelSize converts the dimension to whole pixels for the current display
     * density. The binding is not scoped, so each injection re-reads it.
     */
    @Provides
    @Named("previewSeekerWidth")
    int providePreviewSeekerWidth(Resources resources) {
        return resources.getDimensionPixelSize(R.dimen.preview_seeker_width);
    }

    @Provides
    @Named("previewSeekerHeight")
    int providePreviewSeekerHeight(Resources resources) {
        return resources.getDimensionPixelSize(R.dimen.preview_seeker_height);
    }

    @Provides
    @Named("mainActivityFragmentContainerId")
    int provideMainActivityFragmentContainerId() {
        return R.id.content_fragment_container;
    }

    /**
     * Returns the string resource id itself rather than its text, so the consumer resolves it.
     */
    @Provides
    @Named("webPageOpenUiHelperErrorStrId")
    @Singleton
    int provideWebPageOpenUiHelperErrorStrId(Resources resources) {
        return R.string.error_opening_web_browser;
    }
}
