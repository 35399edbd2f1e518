// Stand-in for the Cast SDK's SessionProvider (play-services-cast-framework; no cast device here): only named by OptionsProvider; the stand-in has no other session kinds.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
