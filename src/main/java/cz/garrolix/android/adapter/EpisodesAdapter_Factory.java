/*
 * Creates EpisodesAdapter instances for Dagger from three providers, one per constructor argument.
 * Each get call takes a fresh value from every provider and builds a new adapter. newInstance
 * exposes the package-private constructor through a public static method.
 */
package cz.garrolix.android.adapter;

import android.view.LayoutInflater;

import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.util.TimeFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodesAdapter_Factory implements Factory<EpisodesAdapter>
{

    /**
     * These providers are passed to the constructor in this same order by get.
     */
    private final Provider<LayoutInflater> inflaterProvider;
    private final Provider<TimeFormatter> timeFormatterProvider;
    private final Provider<StyledResourceProvider> styledResourceProvider;

    public EpisodesAdapter_Factory(Provider<LayoutInflater> inflaterProvider, Provider<TimeFormatter> timeFormatterProvider, Provider<StyledResourceProvider> styledResourceProvider) {
        this.inflaterProvider = inflaterProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.styledResourceProvider = styledResourceProvider;
    }

    @Override
    public EpisodesAdapter get() {
        // Builds a new adapter on every call; no instance is cached here.
        return newInstance(inflaterProvider.get(), timeFormatterProvider.get(), styledResourceProvider.get());
    }

    /**
     * Static counterpart of the constructor, giving callers a factory without using new.
     */
    public static EpisodesAdapter_Factory create(Provider<LayoutInflater> inflaterProvider, Provider<TimeFormatter> timeFormatterProvider, Provider<StyledResourceProvider> styledResourceProvider) {
        return new EpisodesAdapter_Factory(inflaterProvider, timeFormatterProvider, styledResourceProvider);
    }

    public static EpisodesAdapter newInstance(LayoutInflater inflater, TimeFormatter timeFormatter, StyledResourceProvider styledResourceProvider) {
        return new EpisodesAdapter(inflater, timeFormatter, styledResourceProvider);
    }
}
