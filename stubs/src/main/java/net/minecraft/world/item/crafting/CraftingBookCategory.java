// Stand-in for Minecraft's CraftingBookCategory: recipe book tabs, looked up by lower-case name.
package net.minecraft.world.item.crafting;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum CraftingBookCategory implements StringRepresentable {
    EQUIPMENT, MISC;

    public static final StringRepresentable.EnumCodec<CraftingBookCategory> f_244644_ = new StringRepresentable.EnumCodec<>(values());

    public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
}
