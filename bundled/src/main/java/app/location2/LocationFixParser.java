/*
 * Turns a JSONObject into a LocationFix, given a c_2 value, and may throw JSONException.
 */
package app.location2;

import org.json.JSONException;
import org.json.JSONObject;

import K4.c_2;

public interface LocationFixParser {
    LocationFix parse(c_2 requester, JSONObject json) throws JSONException;
}
