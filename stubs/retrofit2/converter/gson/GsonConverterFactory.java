// Stand-in for Retrofit's GsonConverterFactory: response bodies to objects with Gson.
package retrofit2.converter.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonConverterFactory {
    private final Gson gson = new Gson();

    public static GsonConverterFactory create() {
        return new GsonConverterFactory();
    }

    public Object fromJson(Type type, String json) {
        return gson.fromJson(json, type);
    }
}
