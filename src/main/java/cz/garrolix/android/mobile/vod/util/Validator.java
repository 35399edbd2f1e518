/*
 * Accepts only non-null years strictly between 1800 and 2100, so 1801 through 2099 pass and 1800
 * fails.
 */
package cz.garrolix.android.mobile.vod.util;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Validator {

    @Inject
    public Validator(){
    }

    public boolean isValidYear(Integer year){
        return year != null && year > 1800 && year < 2100;
    }
}
