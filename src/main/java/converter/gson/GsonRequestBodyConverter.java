/*
 * Serializes a value to JSON through the given Gson TypeAdapter, writing UTF-8 text into an fe.b_2
 * buffer and passing buffer.v() with the JSON content-type constant to c0_2.c.
 */
package converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import ke.i_2;

import rd.c0_2;
import rd.x_2;

public final class GsonRequestBodyConverter implements i_2 {
    public static final x_2 MEDIA_TYPE = x_2.e("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public c0_2 convert(Object value) throws IOException {
        fe.b_2 buffer = new fe.b_2();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes the OutputStreamWriter, flushing its pending
        // characters into the buffer before buffer.v() reads it.
        jsonWriter.close();
        return c0_2.c(MEDIA_TYPE, buffer.v());
    }
}
