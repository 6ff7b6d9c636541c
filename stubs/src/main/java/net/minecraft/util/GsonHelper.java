// Stand-in for Minecraft's GsonHelper: typed JSON member access, errors naming the member.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    /**
     * Minecraft's shortens the shown value to ten characters and tells a missing element from JSON
     * null; this stub shows it whole.
     */
    static String type(JsonElement e) {
        if (e == null || e.isJsonNull()) return "null";
        String k = e.isJsonArray() ? "an array" : e.isJsonObject() ? "an object" : e.getAsJsonPrimitive().isNumber() ? "a number"
                : e.getAsJsonPrimitive().isBoolean() ? "a boolean" : "a string";
        return k + " (" + e + ")";
    }

    static JsonElement need(JsonObject o, String m, String what) {
        if (!o.has(m)) throw new JsonSyntaxException("Missing " + m + ", expected to find " + what);
        return o.get(m);
    }

    static JsonSyntaxException bad(String m, String what, JsonElement e) {
        return new JsonSyntaxException("Expected " + m + " to be " + what + ", was " + type(e));
    }

    public static String m_13805_(JsonElement e, String m) {
        if (e != null && e.isJsonPrimitive()) return e.getAsString();
        throw bad(m, "a string", e);
    }

    public static String m_13906_(JsonObject o, String m) { return m_13805_(need(o, m, "a string"), m); }

    public static String m_13851_(JsonObject o, String m, String d) { return o.has(m) ? m_13805_(o.get(m), m) : d; }

    public static JsonObject m_13918_(JsonElement e, String m) {
        if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        throw bad(m, "a JsonObject", e);
    }

    public static JsonObject m_13930_(JsonObject o, String m) { return m_13918_(need(o, m, "a JsonObject"), m); }

    public static JsonArray m_13933_(JsonObject o, String m) {
        JsonElement e = need(o, m, "a JsonArray");
        if (e.isJsonArray()) return e.getAsJsonArray();
        throw bad(m, "a JsonArray", e);
    }

    public static int m_13824_(JsonObject o, String m, int d) {
        if (!o.has(m)) return d;
        JsonElement e = o.get(m);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsInt();
        throw bad(m, "an int", e);
    }
}
