package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A server reply: a JSON array read through org.json. A reading is its first string;
 * a list holds one object per entry.
 */
public final class Reply {
    private final JSONArray array;

    Reply(String json) throws JSONException {
        array = new JSONArray(json);
    }

    public final int size() {
        return array.length();
    }

    public final String getString(int index) {
        return array.optString(index, "");
    }

    // a field of the object at index
    public final String getString(int index, String key) {
        return array.getJSONObject(index).optString(key, "");
    }
}
