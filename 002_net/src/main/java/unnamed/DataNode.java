package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object of a server reply, read through org.json.
 */
public final class DataNode {
    private final JSONObject object;

    DataNode(JSONObject object) {
        this.object = object;
    }

    public final String getString(String key) throws DataException {
        try {
            return object.getString(key);
        } catch (JSONException e) {
            throw new DataException(e.getMessage());
        }
    }

    public final DataNode getNode(String key) throws DataException {
        try {
            return new DataNode(object.getJSONObject(key));
        } catch (JSONException e) {
            throw new DataException(e.getMessage());
        }
    }

    public final Event getArray(String key) throws DataException {
        try {
            return new Event(object.getJSONArray(key));
        } catch (JSONException e) {
            throw new DataException(e.getMessage());
        }
    }
}
