// Stand-in for the launcher's Mixin bootstrap: a java agent that starts sponge-mixin and applies the mod's mixins as classes load.
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinAgent {
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/",
        "org/apache/", "io/netty/", "org/joml/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/jetbrains/", "standin/"};
    private static final ThreadLocal<Boolean> busy = ThreadLocal.withInitial(() -> false);

    public static void premain(String args, Instrumentation inst) {
        System.setProperty("mixin.service", StandinMixinService.class.getName());
        if (System.getProperty("log4j2.loggerContextFactory") == null)
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        if (System.getProperty("org.apache.logging.log4j.simplelog.level") == null)
            System.setProperty("org.apache.logging.log4j.simplelog.level", "WARN");
        MixinBootstrap.init();
        // Only this one config is added, where the launcher adds the configs that each loaded mod
        // declares.
        Mixins.addConfiguration("goodworker.mixins.json");
        StandinMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        // Fixed to CLIENT, where the launcher sets the side from the distribution it runs on.
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        IMixinTransformer transformer = StandinMixinService.transformerFactory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                if (loader == null || name == null || busy.get()) return null;
                for (String p : SKIP) if (name.startsWith(p)) return null;
                busy.set(true);
                try {
                    String dotted = name.replace('/', '.');
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    System.err.println("[standin] Mixin failed to transform " + name);
                    t.printStackTrace();
                    return null;
                } finally {
                    busy.set(false);
                }
            }
        });
    }
}
