// Stand-in for Minecraft's UseOnContext: a player using an item on a block face.
package net.minecraft.world.item.context;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Lacks Minecraft's public getters for the clicked position, face and sneaking; only the protected
 * hit result carries them.
 */
public class UseOnContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockHitResult hit;

    public UseOnContext(Player p, InteractionHand h, BlockHitResult hit) { this(p.m_9236_(), p, h, p.m_21120_(h), hit); }
    public UseOnContext(Level l, Player p, InteractionHand h, ItemStack s, BlockHitResult hit) { level = l; player = p; hand = h; stack = s; this.hit = hit; }

    protected BlockHitResult m_43718_() { return hit; }
    public ItemStack m_43722_() { return stack; }
    public Player m_43723_() { return player; }
    public InteractionHand m_43724_() { return hand; }
    public Level m_43725_() { return level; }
    public float m_7074_() { return player == null ? 0 : player.m_146908_(); }
}
