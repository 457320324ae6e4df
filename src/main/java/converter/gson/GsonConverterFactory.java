/*
 * Supplies Gson-backed converters: c and d both look up Gson's TypeAdapter for the requested type
 * and wrap it in a GsonRequestBodyConverter or GsonResponseBodyConverter, ignoring the annotations
 * and the a0_2 argument.
 */
package converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import ke.a0_2;
import ke.i_2;

/**
 * 自定义解析工厂
 */
public final class GsonConverterFactory extends i_2.a_2 {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        // Rejects null up front; the public constructor has no such check, so a null there would
        // fail only at the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public i_2 c(Type type, Annotation[] parameterAnnotations,
                 Annotation[] methodAnnotations, a0_2 retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter(gson, adapter);
    }

    @Override
    public i_2 d(Type type, Annotation[] annotations,
                 a0_2 retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter(gson, adapter);
    }
}
