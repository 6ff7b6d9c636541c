// Stand-in for the launcher's Mixin logger: prints warnings and errors to stderr (never stdout).
package standin;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

public class StderrLogger extends LoggerAdapterAbstract {
    StderrLogger(String name) { super(name); }

    public String getType() { return "stderr"; }

    private static boolean shown(Level level) { return level.ordinal() <= Level.WARN.ordinal() || Boolean.getBoolean("standin.mixin.debug"); }

    public void catching(Level level, Throwable t) { log(level, "Catching", t); }

    public void log(Level level, String message, Object... params) {
        if (!shown(level)) return;
        FormattedMessage m = new FormattedMessage(message, params);
        System.err.println("[mixin/" + level + "] " + m.getMessage());
        if (m.hasThrowable()) m.getThrowable().printStackTrace();
    }

    public void log(Level level, String message, Throwable t) {
        if (!shown(level)) return;
        System.err.println("[mixin/" + level + "] " + message);
        t.printStackTrace();
    }

    public <T extends Throwable> T throwing(T t) {
        log(Level.WARN, "Throwing", t);
        return t;
    }
}
