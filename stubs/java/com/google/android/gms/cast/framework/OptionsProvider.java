// Stand-in for the Cast SDK's OptionsProvider (play-services-cast-framework; no cast device here): the app class named in the manifest that supplies CastOptions.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {

    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
