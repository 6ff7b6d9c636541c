// Stand-in for Minecraft's MutableComponent: a literal or a translation key with %s arguments.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import standin.ClassPath;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%s");
    private static Map<String, String> lang;
    public final String key, text;
    public final Object[] args;

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    /**
     * Ignores the format, unlike the game, which styles the text.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }

    public String getString() {
        if (key == null) return text;
        String pattern = lang().getOrDefault(key, key);
        Matcher m = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        // Only bare %s is filled, in order, and a missing argument gives empty text; the game also
        // fills %1$s and turns %% into %.
        while (m.find()) {
            int i = next++;
            Object a = i < args.length ? args[i] : "";
            String rep = a instanceof Component c ? c.getString() : String.valueOf(a);
            m.appendReplacement(out, Matcher.quoteReplacement(rep));
        }
        return m.appendTail(out).toString();
    }

    @Override public String toString() { return getString(); }

    private static synchronized Map<String, String> lang() {
        if (lang == null) {
            lang = new HashMap<>();
            for (Path p : ClassPath.find("assets", "/lang/en_us.json")) {
                try (var in = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }
        return lang;
    }
}
