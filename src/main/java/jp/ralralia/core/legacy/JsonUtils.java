/*
 * Lenient readers for org.json objects: each one catches the JSONException raised for a missing
 * key or a value that cannot be converted, logs it at debug level with the key and the whole
 * object, and returns null or the caller's default instead of throwing.
 */
package jp.ralralia.core.legacy;

import timber.log.Timber;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

    public static JSONArray getJsonArrayOrNull(@NonNull JSONObject json, @NonNull String key) {
        try {
            return json.getJSONArray(key);
        } catch (JSONException exception) {
            // The log line contains the full JSON object, so large payloads appear whole in debug
            // logs.
            Timber.d("Failed trying to get %s from %s. E: %s", key, json, exception.getMessage());
            return null;
        }
    }

    public static int getIntOrDefault(@NonNull JSONObject json, @NonNull String key, int defaultValue) {
        try {
            return json.getInt(key);
        } catch (JSONException exception) {
            Timber.d("Failed trying to get %s from %s. E: %s", key, json, exception.getMessage());
            return defaultValue;
        }
    }

    public static String getStringOrNull(@NonNull JSONObject json, String key) {
        try {
            return json.getString(key);
        } catch (JSONException exception) {
            Timber.d("Failed trying to get %s from %s. E: %s", key, json, exception.getMessage());
            return null;
        }
    }

    public static String getStringOrDefault(@NonNull JSONObject json, @NonNull String key, String defaultValue) {
        return (String) CommonUtils.firstNonNull(getStringOrNull(json, key), defaultValue);
    }
}
