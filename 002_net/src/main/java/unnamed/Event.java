package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSON array of a server reply, read through org.json.
 */
public final class Event {
    private final JSONArray array;

    public Event(String json) throws DataException {
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            throw new DataException(e.getMessage());
        }
    }

    Event(JSONArray array) {
        this.array = array;
    }

    public final int size() {
        return array.length();
    }

    public final String getString(int index) throws DataException {
        try {
            return array.getString(index);
        } catch (JSONException e) {
            throw new DataException(e.getMessage());
        }
    }

    public final DataNode getNode(int index) throws DataException {
        try {
            return new DataNode(array.getJSONObject(index));
        } catch (JSONException e) {
            throw new DataException(e.getMessage());
        }
    }
}
