// Stand-in for Minecraft's TagParser: parses SNBT text (compounds, lists, strings, suffixed numbers, true/false).
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagParser {
    /**
     * With no suffix, an exponent without a dot, such as 1e5, gives a double here; the game needs
     * a dot there and keeps the text as a string.
     */
    static final Pattern NUM = Pattern.compile("([-+]?(?:\\d+\\.?|\\d*\\.\\d+)(?:e[-+]?\\d+)?)([bslfd]?)", Pattern.CASE_INSENSITIVE);
    final String s;
    int i;

    TagParser(String s) { this.s = s; }

    public static CompoundTag m_129359_(String s) throws CommandSyntaxException {
        TagParser p = new TagParser(s);
        CompoundTag t = p.compound();
        if (p.peek() != 0) throw p.err("Unexpected trailing data");
        return t;
    }

    CommandSyntaxException err(String m) {
        return new CommandSyntaxException(m + " at position " + i + ": " + s.substring(Math.max(0, i - 10), Math.min(s.length(), i + 1)) + "<--[HERE]");
    }

    char peek() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i < s.length() ? s.charAt(i) : 0;
    }

    void expect(char c) throws CommandSyntaxException {
        if (peek() != c) throw err("Expected '" + c + "'");
        i++;
    }

    boolean comma() {
        if (peek() != ',') return false;
        i++;
        return true;
    }

    CompoundTag compound() throws CommandSyntaxException {
        expect('{');
        CompoundTag c = new CompoundTag();
        if (peek() != '}') do {
            char q = peek();
            String k = q == '"' || q == '\'' ? quoted() : unquoted();
            if (k.isEmpty()) throw err("Expected key");
            expect(':');
            c.m_128365_(k, value());
        } while (comma());
        expect('}');
        return c;
    }

    Tag value() throws CommandSyntaxException {
        char c = peek();
        if (c == '{') return compound();
        if (c == '"' || c == '\'') return new StringTag(quoted());
        // Only plain lists parse; typed arrays such as [I;1,2], which the game reads, end in an
        // "Expected ']'" error here.
        if (c == '[') {
            i++;
            ListTag l = new ListTag();
            if (peek() != ']') do {
                Tag v = value();
                if (!l.isEmpty() && v.m_7060_() != l.type) throw err("Can't insert tag of type " + v.m_7060_() + " into list of type " + l.type);
                l.add(v);
            } while (comma());
            expect(']');
            return l;
        }
        String t = unquoted();
        if (t.isEmpty()) throw err("Expected value");
        return literal(t);
    }

    String quoted() throws CommandSyntaxException {
        char q = s.charAt(i++);
        StringBuilder b = new StringBuilder();
        while (i < s.length()) {
            char c = s.charAt(i++);
            if (c == q) return b.toString();
            if (c == '\\') {
                if (i >= s.length() || s.charAt(i) != q && s.charAt(i) != '\\') throw err("Invalid escape sequence");
                c = s.charAt(i++);
            }
            b.append(c);
        }
        throw err("Unclosed quoted string");
    }

    String unquoted() {
        int st = i;
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) && s.charAt(i) < 128 || "_-.+".indexOf(s.charAt(i)) >= 0)) i++;
        return s.substring(st, i);
    }

    static Tag literal(String t) {
        if (t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false")) return new NumericTag(1, (byte) (t.length() == 4 ? 1 : 0));
        Matcher m = NUM.matcher(t);
        if (m.matches()) try {
            String n = m.group(1);
            char x = m.group(2).isEmpty() ? 0 : Character.toLowerCase(m.group(2).charAt(0));
            if (x == 'f') return new NumericTag(5, Float.parseFloat(n));
            if (x == 'd' || x == 0 && !n.matches("[-+]?\\d+")) return new NumericTag(6, Double.parseDouble(n));
            if (x == 'b') return new NumericTag(1, Byte.parseByte(n));
            if (x == 's') return new NumericTag(2, Short.parseShort(n));
            if (x == 'l') return new NumericTag(4, Long.parseLong(n));
            // Integer forms accept leading zeros here, so 007 gives int 7 and 01b byte 1; the game
            // rejects such forms and keeps them as strings.
            return new NumericTag(3, Integer.parseInt(n));
        } catch (NumberFormatException e) { }
        return new StringTag(t);
    }
}
