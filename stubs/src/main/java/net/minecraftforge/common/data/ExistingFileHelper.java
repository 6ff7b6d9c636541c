// Stand-in for Forge's ExistingFileHelper: a resource exists if it is on the classpath or was generated earlier in this run.
package net.minecraftforge.common.data;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final Set<String> generated = new HashSet<>();

    private static String path(ResourceLocation loc, String folder) {
        return "assets/" + loc.m_135827_() + "/" + folder + "/" + loc.m_135815_() + ".json";
    }

    public boolean exists(ResourceLocation loc, String folder) {
        String p = path(loc, folder);
        return generated.contains(p) || ExistingFileHelper.class.getClassLoader().getResource(p) != null;
    }

    public void trackGenerated(ResourceLocation loc, String folder) {
        generated.add(path(loc, folder));
    }
}
