package cz.garrolix.android.exoplayer.drm

/**
 * Maps each internal wrapper state one to one to a public availability state, passing the
 * exception through. The when is used as a value, so it must cover every case.
 */
internal fun DrmSessionManagerInternalWrapper.toDrmAvailabilityState() : DrmAvailabilityState {
    return when(this) {
        is DrmSessionManagerInternalWrapper.Success -> DrmAvailabilityState.Available
        is DrmSessionManagerInternalWrapper.UnsupportedDrm -> DrmAvailabilityState.UnsupportedDrm(this.unsupportedDrmException)
        DrmSessionManagerInternalWrapper.NoDrmRegistration -> DrmAvailabilityState.NoRegistration
    }
}
