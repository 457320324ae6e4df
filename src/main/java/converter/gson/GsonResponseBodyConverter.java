/*
 * Deserializes JSON with a Gson TypeAdapter: convert casts its argument to e0_2, and readBody
 * reads one value from the Reader returned by value.a(), closing value afterwards.
 */
package converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import ke.i_2;

import rd.e0_2;

@SuppressWarnings("unchecked")
public final class GsonResponseBodyConverter implements i_2 {
    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        return readBody((e0_2) value);
    }

    public Object readBody(e0_2 value) throws IOException {
        Reader reader = value.a();
        JsonReader jsonReader = gson.newJsonReader(reader);
        Object result;
        try {
            result = adapter.read(jsonReader);
            // Anything other than the end of the document after the value throws, so a partly read
            // input never yields a result.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // Runs on success and on any exception, so value is closed in every case.
            value.close();
        }
        return result;
    }
}
