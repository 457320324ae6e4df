/*
 * Converter that reads a ResponseBody as a string and parses it into a Gson JsonObject, using one
 * shared Gson instance for every call.
 */
package converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import rd.ResponseBody;

public class JsonConverter implements Converter{

    public static final Gson gson = new GsonBuilder().create();

    public JsonObject toJsonObject(ResponseBody responseBody){
        try {
            String json = responseBody.string();
            return gson.fromJson(json, JsonObject.class);
        } finally {
            responseBody.close();
        }
    }

    @Override
    public Object convert(Object source) {
        // A source that is not a ResponseBody fails here with ClassCastException, before anything
        // is read or closed.
        ResponseBody responseBody = (ResponseBody) source;
        return toJsonObject(responseBody);
    }

}
