/*
 * Declares the mod's common configuration as one Forge config spec with three sections: "Basin"
 * for the basin tank limits, "Loot" for drop replacement, and "Other" for the easter egg toggle.
 * Static blocks and static field initializers run in source order, so the push and pop calls
 * placed between the fields decide which section each value falls under. Every value is defined on
 * one shared builder. SPEC is built last, after the final pop, so it holds every entry.
 */
package com.tellalia.goodworker;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;

@Mod.EventBusSubscriber(modid = GoodWorker.MODID, bus = Bus.MOD)
public class Config
{
    /**
     * Shared by every definition below; each define call adds its entry to whichever section was
     * most recently pushed and not yet popped.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    static {
        // Runs before the next two field initializers because static code runs top to bottom,
        // which places both basin values under "Basin".
        BUILDER.push("Basin");
    }

    /**
     * Allowed range is 1 to 32 with a default of 4, so the basin can never be set to hold zero
     * fluid types.
     */
    public static final IntValue BASIN_TANK_FLUID_COUNT = BUILDER
            .comment("工作盆可以装载几种流体")
            .comment("How many types of fluid can the basin hold")
            .defineInRange("basin_tank_fluid_count", 4, 1, 32);

    /**
     * Capacity applies to each fluid separately and must be at least 1, so with the defaults the
     * basin holds 4 fluids of 1000 mB each.
     */
    public static final IntValue BASIN_TANK_CAPACITY = BUILDER
            .comment("工作盆的每种流体容量(mB)")
            .comment("Capacity of each fluid in the basin")
            .defineInRange("basin_tank_capacity", 1000, 1, Integer.MAX_VALUE);

    static {
        // Closes "Basin" before opening "Loot"; without the pop, "Loot" would be nested inside
        // "Basin".
        BUILDER.pop();
        BUILDER.push("Loot");
    }

    public static final ConfigValue<Boolean> DROP_CONVERT = BUILDER
            .comment("是否开启掉落替换")
            .comment("Whether to enable drop replacement")
            .define("drop_convert", true)
            ;



    /**
     * The validator accepts any String that contains "|", so an entry like "a|b" passes even
     * though its keys and item lists are not checked here; each default maps one
     * equipment-material tag to one or more replacement items or tags.
     */
    public static final ConfigValue<List<? extends String>> LOOTS = BUILDER
            .comment("敌对生物掉落替换")
            .comment("示例：\"dropItem=minecraft:water|replacementItem=minecraft:lava\"")
            .comment("多个物品用逗号分隔，如 \"dropItem=minecraft:water,minecraft:stick|replacementItem=minecraft:lava,minecraft:iron_ingot\"")
            .comment("支持tag, 如\"dropItem=#c:aabb|replacementItem=#c:bbcc\"")
            .comment("Hostile mob drop replacement")
            .comment("Example: \"dropItem=minecraft:water|replacementItem=minecraft:lava\"")
            .comment("Separate multiple items with commas, e.g. \"dropItem=minecraft:water,minecraft:water|replacementItem=minecraft:lava,minecraft:lava\"")
            .comment("Supports tags, e.g. \"dropItem=#c:aabb|replacementItem=#c:bbcc\"")
            .defineList("loots", List.of(
                "dropItem=#good_worker:equipment/material/leather|replacementItem=minecraft:leather",
                "dropItem=#good_worker:equipment/material/wood|replacementItem=minecraft:stick,#minecraft:planks",
                "dropItem=#good_worker:equipment/material/stone|replacementItem=minecraft:stick,#minecraft:stone_tool_materials",
                "dropItem=#good_worker:equipment/material/iron|replacementItem=minecraft:iron_ingot",
                "dropItem=#good_worker:equipment/material/gold|replacementItem=minecraft:gold_ingot",
                "dropItem=#good_worker:equipment/material/diamond|replacementItem=minecraft:diamond",
                "dropItem=#good_worker:equipment/material/netherite|replacementItem=minecraft:netherite_ingot"
                ),
                    obj -> obj instanceof String entry
                    && entry.contains("|")
            );

    static {
        BUILDER.pop();
        BUILDER.push("Other");
    }

    /**
     * The stored key is "Isolation" with a capital letter, unlike the other keys, so existing
     * config files must use that exact spelling.
     */
    public static final BooleanValue FLARE = BUILDER
            .comment("是否启用\'isolation\'彩蛋")
            .comment("Enable the \'isolation\' easter egg")
            .define("Isolation", true);

    static {
        // Returns the builder to the top level so that build sees balanced sections.
        BUILDER.pop();
    }

    /**
     * Must stay below all the definitions and static blocks, because build only includes entries
     * that were added before it runs.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
