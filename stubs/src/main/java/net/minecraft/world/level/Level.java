// Stand-in for Minecraft's Level: block and block-entity storage (shareable with a client level), time, random and recorded sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public static final ResourceKey<Level> f_46428_ = key("overworld"), f_46429_ = key("the_nether");
    public final boolean f_46443_;
    public RandomSource f_46441_ = RandomSource.m_216327_();
    public final Set<Long> unloadedChunks;
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final Level root;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;
    private long dayTime;

    public Level(ResourceKey<Level> dimension, boolean clientSide, Level shareStorageWith) {
        this.dimension = dimension;
        f_46443_ = clientSide;
        root = shareStorageWith == null ? this : shareStorageWith.root;
        blocks = root == this ? new HashMap<>() : root.blocks;
        blockEntities = root == this ? new HashMap<>() : root.blockEntities;
        unloadedChunks = root == this ? new HashSet<>() : root.unloadedChunks;
    }

    private static ResourceKey<Level> key(String id) { return ResourceKey.m_135785_(ResourceKey.registryKey(new ResourceLocation("dimension")), new ResourceLocation("minecraft", id)); }
    public static long chunkKey(int cx, int cz) { return (long) cx & 0xffffffffL | ((long) cz & 0xffffffffL) << 32; }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46468_() { return root.dayTime; }
    public void setDayTime(long t) { root.dayTime = t; }
    public BlockState m_8055_(BlockPos pos) { BlockState s = blocks.get(pos); return s == null ? Blocks.f_50016_.m_49966_() : s; }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    /**
     * Always leaves air, ignoring the moving flag and any fluid, unlike Minecraft, which leaves
     * the fluid's block in place.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    public boolean m_46749_(BlockPos pos) {
        return Math.abs(pos.m_123341_()) < 30000000 && Math.abs(pos.m_123343_()) < 30000000
                && !unloadedChunks.contains(chunkKey(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
    }

    /**
     * Ignores the flags and always returns true, with no neighbour updates or place and remove
     * hooks, unlike Minecraft, which returns false for an unchanged state or a position outside
     * the build height.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            BlockEntity be = state.m_60734_() instanceof EntityBlock eb ? eb.m_142194_(pos, state) : null;
            if (be != null) { be.f_58857_ = this; blockEntities.put(pos, be); }
        }
        return true;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { playedSounds.add(sound); }
}
