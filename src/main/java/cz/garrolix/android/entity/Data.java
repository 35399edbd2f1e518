/*
 * Holds app-wide session state in one lazily created instance: the current user, partner, DRM and
 * services records, plus the endless-playing and show-locked-channels flags. Callers reach it
 * through getInstance and read or set values through the accessors or the public field. clearData
 * resets the session by running init again.
 */
package cz.garrolix.android.entity;

import cz.garrolix.android.mobile.core.entity.User;
import cz.garrolix.androidapi.model.Drm;
import cz.garrolix.androidapi.model.Partner;
import cz.garrolix.androidapi.model.Services;

@Deprecated
public class Data {

	private static Data sInstance;

	private User user;
	private Partner partner;
    private Drm drm;
    private Services services;

    public boolean endlessPlaying;
    private boolean showLockedChannels;
	
	
	private Data() {
		init();
	}
	
	
	public static Data getInstance() {
		if( sInstance == null ) {
			sInstance = new Data();
		}
		return sInstance;
	}
	
	
	/**
	 * Runs from the constructor and from clearData. It nulls user and partner and sets both flags
	 * to true, but leaves drm and services untouched.
	 */
	public void init() {
        endlessPlaying = true;
        showLockedChannels = true;
		user = null;
		partner = null;
	}


	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Partner getPartner() {
		return partner;
	}

	public void setPartner(Partner partner) {
		this.partner = partner;
	}

    public Drm getDrm() {
        return drm;
    }

    public void setDrm(Drm drm) {
        this.drm = drm;
    }

    public Services getServices() {
        return services;
    }

    public void setServices(Services services) {
        this.services = services;
    }
    /**
     * Returns false when there are no services and true when services carry no record entry.
     * Otherwise the record-enabled flag decides.
     */
    public boolean isRecordingAvailable() {
        if (services == null) {
            return false;
        }
        if (services.getRecord() != null) {
            return services.isRecordEnabled();
        }
        return true;
    }

    public boolean isShowLockedChannels() {
        return showLockedChannels;
    }

    public void setShowLockedChannels(boolean showLockedChannels) {
        this.showLockedChannels = showLockedChannels;
    }

    public void clearData() {
        init();
    }
}
