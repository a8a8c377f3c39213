// Stand-in for Retrofit's GsonConverterFactory (obfuscated e.b.a.a_2): response bodies to objects with Gson.
package e.b.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class a_2 {
    private final Gson gson = new Gson();

    public static a_2 a() {
        return new a_2();
    }

    public Object a(Type type, String json) {
        return gson.fromJson(json, type);
    }
}
