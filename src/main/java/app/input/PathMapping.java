/*
 * Reads one mapping entry from a JSON object: a required name, an optional value, a list of
 * PathSegment built from each object in the "path" array, and a path type that defaults to
 * "absolute".
 */
package app.input;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PathMapping {
    public final String name;
    public final String value;
    public final List<PathSegment> paths;
    public final String pathType;

    public PathMapping(JSONObject input) throws JSONException {
        // getString throws JSONException when "name" is missing, so construction fails.
        name = input.getString("name");
        // optString yields an empty string when "value" is absent.
        value = input.optString("value");

        List<PathSegment> paths = new ArrayList<>();
        JSONArray pathArray = input.optJSONArray("path");
        if (pathArray != null) {
            for (int j = 0; j < pathArray.length(); j++) {
                // Each array element must be a JSON object, or getJSONObject throws.
                JSONObject pathSegment = pathArray.getJSONObject(j);
                paths.add(new PathSegment(pathSegment));
            }
        }
        this.paths = paths;

        pathType = input.optString("path_type", "absolute"); // default to absolute
    }
}
