// Stand-in for Minecraft's BlockStateProperties: the shared properties (rotation 0..15).
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final IntegerProperty f_61390_ = IntegerProperty.m_61631_("rotation", 0, RotationSegment.m_247348_());
}
