// Stand-in for the game's launcher: loads the mod into the stand-in game and prints what it registered, or runs the data providers.
package standin;

import java.nio.file.Path;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Launcher {
    private static boolean booted;

    /**
     * Unlike the game's launcher, boot starts no tick loop or window; a tick happens only when
     * Game.serverTick or Game.clientTick is called.
     */
    public static synchronized void boot() {
        if (booted) return;
        Loader.load();
        Game.start();
        booted = true;
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("data")) {
            data(Path.of(args[1]));
            return;
        }
        boot();
        System.out.println("goodworker registered:");
        for (ForgeRegistry<?> r : ForgeRegistry.all()) print(r);
        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("goodworker", "goodworker_tab"));
        System.out.println("creative tab goodworker:goodworker_tab \"" + tab.title.getString() + "\":");
        for (Item item : tab.displayItems()) System.out.println("  " + ForgeRegistries.ITEMS.getKey(item));
    }

    private static <T> void print(ForgeRegistry<T> r) {
        for (T v : r.getValues()) {
            ResourceLocation id = r.getKey(v);
            if (id.m_135827_().equals("goodworker")) System.out.println("  " + r.getRegistryKey().m_135782_().m_135815_() + " " + id);
        }
    }

    static void data(Path out) throws Exception {
        Loader.load();
        DataGenerator generator = new DataGenerator(out);
        Loader.context.getModEventBus().post(new GatherDataEvent(generator, new ExistingFileHelper()));
        for (DataProvider p : generator.providers) {
            System.out.println("data: " + p.getName());
            p.run();
        }
        System.out.println("data written to " + out.toAbsolutePath());
    }
}
