/*
 * Parses a JSON array string into a list of CredentialSchema, one per element, each built from
 * that element's JSONObject. Because the class is itself an ArrayList, callers use the result as a
 * plain list.
 */
package jp.ralralia.vault;

import timber.log.Timber;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonItemList extends ArrayList<CredentialSchema> {

    public static JsonItemList parseJsonArray(String jsonAttrListString) {
        // Null, empty and strings not starting with "[" (including ones with leading whitespace)
        // return null without any parsing.
        if(!TextUtils.isEmpty(jsonAttrListString) && jsonAttrListString.startsWith("["))
        {
            JsonItemList itemList = new JsonItemList();
            try {
                JSONArray attrList = new JSONArray(jsonAttrListString);
                int nLength = attrList.length();
                // An empty array such as "[]" also returns null rather than an empty list.
                if(nLength > 0) {
                    JSONObject attrItem;
                    for (int i = 0; i < nLength; i++) {
                        attrItem = attrList.getJSONObject(i);
                        if(attrItem != null)
                            itemList.add(new CredentialSchema(attrItem));
                    } // End of for
                    return itemList;
                }
            } // End of try{...
            catch (JSONException ex) {
                // getJSONObject throws when an element is not an object, as does malformed JSON.
                // In either case the items already added are dropped and the method returns null.
                Timber.e(ex, "Error parsing JSON. E: %s", ex.getMessage());
            }
        }
        return null;
    }

}
