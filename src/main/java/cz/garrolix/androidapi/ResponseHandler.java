/*
 * Static helpers that read fields from response bodies: whether a problem report may continue, the
 * session id returned by login, and the mapping of availability text to Program.Availability.
 */
package cz.garrolix.androidapi;

import cz.garrolix.androidapi.model.Program;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Deprecated
public class ResponseHandler {
    /**
     * True only when the body is JSON whose "continue" equals 1. A missing field or an unparsable
     * body gives false.
     */
    public static boolean handleReportProblem(final String responseBody) {
        try {
            final JSONObject jsonReportResponse = new JSONObject(responseBody);
            return jsonReportResponse.optInt("continue", 0) == 1;
        } catch (JSONException e) {
            Timber.e(e, "Cannot parse error report response");
        }

        return false;
    }

    /**
     * Unlike the report helper, a body without PHPSESSID counts as a format error and throws
     * RuntimeException.
     */
    public static String handleLogin(String response) {
        try {
            final JSONObject jsonBody = new JSONObject(response);
            return jsonBody.getString("PHPSESSID");
        } catch (JSONException e) {
            throw new RuntimeException("Wrong API data format: login", e);
        }
    }

    /**
     * Unknown strings map to NONE, the same as "none". A null argument throws, because switching
     * on a String dereferences it.
     */
    public static Program.Availability getAvailability(String availability) {
        Program.Availability progAvailability;
        switch (availability) {
            case "pvr":
                progAvailability = Program.Availability.PVR;
                break;
            case "timeshift":
                progAvailability = Program.Availability.TS;
                break;
            case "pvrAllowed":
                progAvailability = Program.Availability.PVR_ALLOWED;
                break;
            case "order":
                progAvailability = Program.Availability.ORDER;
                break;
            case "none":
            default:
                progAvailability = Program.Availability.NONE;
                break;
        }
        return progAvailability;
    }
}
