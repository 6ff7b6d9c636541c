// Stand-in for Minecraft's ArmorStand: a living entity that only wears equipment (the smithing screen's preview).
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    public ArmorStand(Level level, double x, double y, double z) { super(level); m_6034_(x, y, z); }
}
