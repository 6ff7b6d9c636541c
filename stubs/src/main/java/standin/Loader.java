// Stand-in for Forge's mod loader: finds the mod by its mods.toml, reads its classes' annotations with ASM, constructs it and fires the loading events.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class Loader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    /**
     * Fixed to CLIENT, unlike Forge, which takes the side from the distribution it runs on; here a
     * subscriber limited to the dedicated server is never registered.
     */
    public static final Dist SIDE = Dist.CLIENT;
    public static FMLJavaModLoadingContext context;
    public static Object mod;
    private static Map<String, Map<String, Map<String, Object>>> annotations;

    // class name -> annotation descriptor -> values (enums as their constant name, arrays as lists)
    private static synchronized Map<String, Map<String, Map<String, Object>>> scan() {
        if (annotations != null) return annotations;
        annotations = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(Loader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                for (Path p : ClassPath.walk(ClassPath.root(url).getParent().getParent())) {
                    if (p.toString().endsWith(".class")) read(Files.readAllBytes(p));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return annotations;
    }

    private static void read(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        Map<String, Map<String, Object>> found = new LinkedHashMap<>();
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                Map<String, Object> values = new LinkedHashMap<>();
                found.put(desc, values);
                return collector(values::put);
            }
        }, ClassReader.SKIP_CODE);
        if (!found.isEmpty()) annotations.put(reader.getClassName().replace('/', '.'), found);
    }

    private interface Sink { void put(String name, Object value); }

    private static AnnotationVisitor collector(Sink sink) {
        return new AnnotationVisitor(Opcodes.ASM9) {
            @Override public void visit(String name, Object value) { sink.put(name, value); }

            @Override public void visitEnum(String name, String desc, String value) { sink.put(name, value); }

            @Override public AnnotationVisitor visitArray(String name) {
                List<Object> list = new ArrayList<>();
                sink.put(name, list);
                return collector((n, v) -> list.add(v));
            }
        };
    }

    public static List<Class<?>> classesAnnotatedWith(String descriptor) {
        List<Class<?>> out = new ArrayList<>();
        scan().forEach((name, found) -> {
            if (found.containsKey(descriptor)) out.add(load(name));
        });
        return out;
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, true, Loader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void load() {
        if (mod != null) return;
        Game.bootstrap();
        context = new FMLJavaModLoadingContext();
        IEventBus modBus = context.getModEventBus();
        try {
            for (Class<?> c : classesAnnotatedWith(MOD)) {
                try {
                    mod = c.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                } catch (NoSuchMethodException e) {
                    mod = c.getConstructor().newInstance();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct the mod", e.getCause() != null ? e.getCause() : e);
        }
        if (mod == null) throw new IllegalStateException("No @Mod class on the class path");
        scan().forEach((name, found) -> {
            Map<String, Object> sub = found.get(SUBSCRIBER);
            if (sub == null) return;
            Object sides = sub.get("value");
            if (sides instanceof List<?> l && !l.contains(SIDE.name())) return;
            ("MOD".equals(sub.get("bus")) ? modBus : MinecraftForge.EVENT_BUS).register(load(name));
        });
        // Only these seven registries get a RegisterEvent, in this order, where Forge fires one
        // for every registry.
        for (ForgeRegistry<?> r : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES,
                ForgeRegistries.MENU_TYPES, ForgeRegistries.RECIPE_SERIALIZERS, ForgeRegistries.CREATIVE_MODE_TABS)) {
            modBus.post(new RegisterEvent(r));
        }
        modBus.post(new FMLCommonSetupEvent());
        // Only common and client setup follow registration here; Forge also fires further
        // lifecycle events, such as the InterModComms ones and FMLLoadCompleteEvent.
        modBus.post(new FMLClientSetupEvent());
    }
}
