/*
 * Covers the doll items and blocks. Using a doll in the air puts it on the head unless the head is
 * already taken, and placing one sets a rotation from the placer's yaw. Using a placed doll plays
 * MIAO, and the data run writes one state file per doll with 16 rotated models each.
 */
package com.tellalia.goodworker;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61390_;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellalia.goodworker.block.RegistryBlocks;
import com.tellalia.goodworker.sound.RegistrySounds;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;
import standin.Launcher;

class DollTest {
    @BeforeAll
    static void boot() { Launcher.boot(); }

    @BeforeEach
    void world() { Game.start(); }

    static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    /**
     * A hit at the centre of the block's top face, at one above its y, facing up.
     */
    static BlockHitResult top(BlockPos pos) { return new BlockHitResult(new Vec3(pos.m_123341_() + .5, pos.m_123342_() + 1, pos.m_123343_() + .5), Direction.UP, pos, false); }

    static ItemStack hand(String id) {
        // A null id leaves the main hand holding the empty stack.
        ItemStack s = id == null ? ItemStack.f_41583_ : new ItemStack(item(id));
        Game.serverPlayer.m_21008_(MAIN_HAND, s);
        return s;
    }

    @Test
    void dollUsedInTheAirIsWorn() {
        hand("goodworker:doll_beta");
        assertEquals(InteractionResult.SUCCESS, Game.rightClick());
        ItemStack head = Game.localPlayer.m_6844_(EquipmentSlot.HEAD);
        assertEquals(item("goodworker:doll_beta"), head.m_41720_());
        // The worn doll is a single item, and the hand is left empty.
        assertEquals(1, head.m_41613_());
        assertTrue(Game.localPlayer.m_21205_().m_41619_());
    }

    @Test
    void dollUsedWhileWearingSomethingStaysInHand() {
        ItemStack helmet = new ItemStack(item("minecraft:iron_helmet"));
        Game.serverPlayer.m_8061_(EquipmentSlot.HEAD, helmet);
        ItemStack doll = hand("goodworker:doll_alpha");
        // PASS and the very same two stack objects show that nothing was moved or copied.
        assertEquals(InteractionResult.PASS, Game.rightClick());
        assertSame(helmet, Game.serverPlayer.m_6844_(EquipmentSlot.HEAD));
        assertSame(doll, Game.serverPlayer.m_21205_());
        assertEquals(1, doll.m_41613_());
    }

    @Test
    void placedDollsFaceTheirPlacersAndMiaoWhenUsed() {
        ServerPlayer p = Game.serverPlayer;
        BlockPos a = new BlockPos(0, 64, 0), b = new BlockPos(4, 64, 0);
        Game.overworld.m_46597_(a, Blocks.f_50069_.m_49966_());
        Game.overworld.m_46597_(b, Blocks.f_50069_.m_49966_());
        hand("goodworker:doll_alpha");
        p.m_146922_(0);
        Game.useItemOn(MAIN_HAND, top(a));
        hand("goodworker:doll_gamma");
        p.m_146922_(90);
        Game.useItemOn(MAIN_HAND, top(b));
        BlockState sa = Game.overworld.m_8055_(a.m_7494_()), sb = Game.overworld.m_8055_(b.m_7494_());
        assertSame(RegistryBlocks.NON_COFFEE_DOLL.get(), sa.m_60734_());
        assertSame(RegistryBlocks.TELLALIA.get(), sb.m_60734_());
        // Yaw 0 gives step 8 and yaw 90 gives step 12, each half a circle on from the placer's
        // facing in 22.5-degree steps.
        assertEquals(8, sa.m_61143_(f_61390_));
        assertEquals(12, sb.m_61143_(f_61390_));
        // Placing uses up the single doll and does not also put one on the head.
        assertTrue(p.m_21205_().m_41619_());
        assertTrue(p.m_6844_(EquipmentSlot.HEAD).m_41619_());

        hand(null);
        List<?> sounds = Game.overworld.playedSounds;
        int before = sounds.size();
        // With an empty hand, using the placed doll above b adds exactly one sound, MIAO.
        assertEquals(InteractionResult.SUCCESS, Game.useItemOn(MAIN_HAND, top(b.m_7494_())));
        assertEquals(List.of(RegistrySounds.MIAO.get()), sounds.subList(before, sounds.size()));
    }

    @Test
    void rotationIsThePlacersYawTurnedHalfACircleInSixteenSteps() {
        Block doll = RegistryBlocks.XI__LI.get();
        // The step is (yaw + 180) / 22.5, rounded to the nearest step and wrapped into 0..15. For
        // example, 11.2 gives 8.497, so 8, while 11.3 gives 8.502, so 9. -200 gives about -0.89,
        // so -1, which wraps to 15. 720 gives 40, which wraps to 8.
        Map<Float, Integer> cases = Map.of(0f, 8, 90f, 12, -90f, 4, 180f, 0, 11.2f, 8, 11.3f, 9, -200f, 15, 720f, 8);
        cases.forEach((yaw, step) -> {
            Game.serverPlayer.m_146922_(yaw);
            BlockPlaceContext c = new BlockPlaceContext(Game.overworld, Game.serverPlayer, MAIN_HAND, hand("goodworker:doll_delta"), top(BlockPos.f_121853_));
            // The block asked is XI__LI, and the doll_delta stack only fills the place context.
            assertEquals(step, doll.m_5573_(c).m_61143_(f_61390_), "yaw " + yaw);
        });
        // Each doll item stacks to 1 and places the block with the paired path.
        Map.of("doll_alpha", "user_amber", "doll_beta", "user_birch", "doll_gamma", "user_cedar", "doll_delta", "user_dune").forEach((i, blk) -> {
            assertEquals(1, new ItemStack(item("goodworker:" + i)).m_41741_(), i);
            assertEquals(blk, ForgeRegistries.BLOCKS.getKey(((BlockItem) item("goodworker:" + i)).m_40614_()).m_135815_());
        });
    }

    @Test
    void dataRunWritesEachDollsStatesAndRotatedModels(@TempDir Path out) throws Exception {
        // Runs the data generators into the temporary directory.
        Launcher.main(new String[] {"data", out.toString()});
        Path root = out.resolve("assets/goodworker");
        JsonObject variants = read(root.resolve("blockstates/user_cedar.json")).getAsJsonObject("variants");
        assertEquals(16, variants.size());
        for (int n = 0; n < 16; n++)
            assertEquals("goodworker:doll/user_cedar/dool_" + n, variants.getAsJsonObject("rotation=" + n).get("model").getAsString());
        for (int n : new int[] {4, 15}) {
            JsonObject m = read(root.resolve("models/doll/user_cedar/dool_" + n + ".json")), t = m.getAsJsonObject("transform");
            assertEquals("goodworker:block/user_cedar", m.get("parent").getAsString());
            assertEquals("center", t.get("origin").getAsString());
            JsonObject r = t.getAsJsonObject("rotation");
            // Model n turns by -22.5 * n degrees about y, which is -90 for 4 and -337.5 for 15,
            // with the x and z turns summing to 0.
            assertEquals(-22.5 * n, r.get("y").getAsDouble(), 1e-6);
            assertEquals(0, r.get("x").getAsDouble() + r.get("z").getAsDouble(), 1e-6);
        }
        try (Stream<Path> states = Files.list(root.resolve("blockstates")); Stream<Path> models = Files.list(root.resolve("models/doll/user_dune"))) {
            // There are four block state files in all, and 16 models for user_dune, as for
            // user_cedar.
            assertEquals(4, states.count());
            assertEquals(16, models.count());
        }
    }

    static JsonObject read(Path p) throws Exception { return JsonParser.parseString(Files.readString(p)).getAsJsonObject(); }
}
