// Stand-in for Minecraft's SmithingScreen: the smithing table screen with its cycling slot icons and armour stand preview.
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.SmithingMenu;
import org.joml.Quaternionf;

public class SmithingScreen extends ItemCombinerScreen<SmithingMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/smithing.png");
    public static final Quaternionf f_265867_ = new Quaternionf().rotationXYZ(0.43633232F, 0.0F, (float) Math.PI);
    private final CyclingSlotBackground f_265945_ = new CyclingSlotBackground(0);
    private final CyclingSlotBackground f_265973_ = new CyclingSlotBackground(1);
    private final CyclingSlotBackground f_265920_ = new CyclingSlotBackground(2);
    @Nullable
    private ArmorStand f_266031_;

    public SmithingScreen(SmithingMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, TEXTURE);
        f_97728_ = 44;
        f_97729_ = 15;
    }

    /**
     * Unlike the game, init builds no armour stand, so f_266031_ stays null and the preview is
     * drawn with a null entity.
     */
    protected void m_7856_() { super.m_7856_(); }

    public void m_88315_(GuiGraphics g, int mx, int my, float pt) { super.m_88315_(g, mx, my, pt); }

    public boolean m_6375_(double mx, double my, int button) { return super.m_6375_(mx, my, button); }

    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        super.m_7286_(g, pt, mx, my);
        f_265945_.m_266270_(f_97732_, g, pt, f_97735_, f_97736_);
        f_265973_.m_266270_(f_97732_, g, pt, f_97735_, f_97736_);
        f_265920_.m_266270_(f_97732_, g, pt, f_97735_, f_97736_);
        InventoryScreen.m_280432_(g, f_97735_ + 141, f_97736_ + 75, 25, f_265867_, null, f_266031_);
    }

    /**
     * Draws no error icon, unlike the game, which marks an invalid recipe.
     */
    protected void m_266390_(GuiGraphics g, int x, int y) {}
}
