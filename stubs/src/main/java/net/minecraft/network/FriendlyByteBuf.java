// Stand-in for Minecraft's FriendlyByteBuf: a netty ByteBuf delegating to a wrapped buffer, plus varint, utf, enum, BlockPos, NBT (as SNBT) and item stacks.
package net.minecraft.network;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf buf) { super(buf); }

    public FriendlyByteBuf m_130130_(int v) {
        for (; (v & ~0x7F) != 0; v >>>= 7) writeByte(v & 0x7F | 0x80);
        writeByte(v);
        return this;
    }

    public int m_130242_() {
        int v = 0, s = 0;
        byte b;
        do {
            if (s > 28) throw new IllegalStateException("VarInt too big");
            b = readByte();
            v |= (b & 0x7F) << s;
            s += 7;
        } while ((b & 0x80) != 0);
        return v;
    }

    public FriendlyByteBuf m_130070_(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        writeBytes(b);
        return this;
    }

    /**
     * No length limit is checked, unlike the game's readUtf, which rejects strings past its
     * maximum.
     */
    public String m_130277_() {
        int n = m_130242_();
        String s = toString(readerIndex(), n, StandardCharsets.UTF_8);
        skipBytes(n);
        return s;
    }

    public FriendlyByteBuf m_130068_(Enum<?> e) { return m_130130_(e.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> c) { return c.getEnumConstants()[m_130242_()]; }

    /**
     * Writes three ints, twelve bytes in all; the game packs the position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos p) {
        writeInt(p.m_123341_());
        writeInt(p.m_123342_());
        writeInt(p.m_123343_());
        return this;
    }

    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }

    public FriendlyByteBuf m_130079_(CompoundTag t) {
        writeBoolean(t != null);
        return t == null ? this : m_130070_(t.toString());
    }

    public CompoundTag m_130260_() {
        if (!readBoolean()) return null;
        try {
            return TagParser.m_129359_(m_130277_());
        } catch (CommandSyntaxException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Sends the item as its id text and the count as a varint; the game writes a numeric registry
     * id and one count byte.
     */
    public FriendlyByteBuf m_130055_(ItemStack s) {
        writeBoolean(!s.m_41619_());
        if (s.m_41619_()) return this;
        m_130070_(ForgeRegistries.ITEMS.getKey(s.m_41720_()).toString());
        m_130130_(s.m_41613_());
        return m_130079_(s.m_41783_());
    }

    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        ItemStack s = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(m_130277_())), m_130242_());
        s.m_41751_(m_130260_());
        return s;
    }
}
