// Stand-in for Minecraft's Player: inventory-backed equipment, menus and recorded messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<Component> messages = new ArrayList<>();
    private final Inventory inventory;
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;

    public Player(Level level) { this(level, null); }
    public Player(Level level, Player shareInventoryWith) {
        super(level);
        inventory = new Inventory(this, shareInventoryWith == null ? null : shareInventoryWith.inventory);
        f_36096_ = f_36095_ = new InventoryMenu(inventory, !level.f_46443_, this);
    }

    public Inventory m_150109_() { return inventory; }
    /**
     * Fixed at standing height here; vanilla lowers a player's eyes when crouching or swimming.
     */
    public float m_20192_() { return 1.62F; }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }
    public void m_6915_() { f_36096_.m_6877_(this); f_36096_ = f_36095_; }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) { case MAINHAND -> inventory.m_36056_(); case OFFHAND -> inventory.f_35976_.get(0); default -> inventory.f_35975_.get(slot.m_20749_()); };
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) { case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack); case OFFHAND -> inventory.f_35976_.set(0, stack); default -> inventory.f_35975_.set(slot.m_20749_(), stack); }
    }
}
