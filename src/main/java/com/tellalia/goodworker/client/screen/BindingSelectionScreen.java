/*
 * Shows each saved HandheldState as a 40x40 icon button in one row below the title, and reports
 * the player's choice to the server by list position. Setup builds one IconButton per binding and
 * looks the block id up in the block registry for its icon. A click on a button's body sends
 * SelectBindingPacket with that index, while a click inside the small cross at its top-right
 * corner sends DeleteBindingPacket instead. Either action closes the screen, so the index refers
 * to the list as it was when the screen opened.
 */
package com.tellalia.goodworker.client.screen;

import com.tellalia.goodworker.network.DeleteBindingPacket;
import com.tellalia.goodworker.network.RegistryNetwork;
import com.tellalia.goodworker.network.SelectBindingPacket;
import com.tellalia.goodworker.util.HandheldState;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class BindingSelectionScreen extends Screen {
    private final List<HandheldState> bindings;

    public BindingSelectionScreen(List<HandheldState> bindings) {
        super(Component.m_237115_("gui.handheld_table.select_binding"));
        this.bindings = bindings;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The row starts 90 px left of centre and buttons step 45 px apart (40 wide plus a 5 px
        // gap), so the third binding (i = 2) sits at startX + 90.
        int startX = this.f_96543_ / 2 - 90;
        int startY = this.f_96544_ / 2 - 20;
        for (int i = 0; i < bindings.size(); i++) {
            HandheldState state = bindings.get(i);
            // 根据方块ID获取图标
            ResourceLocation blockId = ResourceLocation.m_135820_(state.getBlockId());
            Block block = ForgeRegistries.BLOCKS.getValue(blockId);
            // An unregistered id (the registry answers air) falls back to a fixed block's item, so
            // every binding still gets an icon.
            ItemStack icon = block != null && ForgeRegistries.BLOCKS.containsKey(blockId) ? new ItemStack(block.m_5456_()) : new ItemStack(Blocks.f_50069_);
            int x = startX + i * 45;
            // The loop variable changes on each pass, so the lambdas capture this per-iteration
            // copy instead.
            int index = i; // final 用于 lambda
            IconButton btn = new IconButton(x, startY, 40, 40, icon, index,
                button -> {
                    // 发送选择绑定包，服务端处理切换
                    RegistryNetwork.CHANNEL.sendToServer(new SelectBindingPacket(index));
                    // Both callbacks close the screen, so no button outlives the list it was built
                    // from.
                    this.m_7379_();
                },
                button -> {
                    // 删除按钮回调
                    this.m_7379_(); // 关闭界面
                    RegistryNetwork.CHANNEL.sendToServer(new DeleteBindingPacket(index));
                });
            this.m_142416_(btn);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // The title is centred 50 px above the middle of the screen, which is 30 px above the
        // button row's top edge at height / 2 - 20.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 50, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * 自定义图标按钮，带删除按钮
     */
    private static class IconButton extends Button {
        /**
         * icon is drawn on every frame; onDelete is a second callback, separate from the press
         * action the base Button runs.
         */
        private final ItemStack icon;
        private final OnPress onDelete; // 删除回调

        private static final int CROSS_SIZE = 9;      // 叉号区域边长
        private static final int CROSS_OFFSET_X = 12; // 右侧向内偏移
        private static final int CROSS_OFFSET_Y = 3;  // 顶部向下偏移

        public IconButton(int x, int y, int width, int height, ItemStack icon,
                        int index, OnPress onSelect, OnPress onDelete) {
            // The button carries no text; onSelect becomes the base Button's press action, while
            // onDelete is kept here and fired only from the cross hit test.
            super(x, y, width, height, Component.m_237119_(), onSelect, Button.f_252438_);
            this.icon = icon;
            this.onDelete = onDelete;
        }

        private int getCrossX() {
            // The cross box sits 12 px in from the right edge and is 9 px wide, so on a 40 px
            // button it spans x + 28 to x + 37, leaving 3 px of margin.
            return this.m_252754_() + this.f_93618_ - CROSS_OFFSET_X;
        }

        private int getCrossY() {
            return this.m_252907_() + CROSS_OFFSET_Y;
        }

        @Override
        public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            // 绘制按钮背景
            guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(),
                    this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0xAA888888);
            guiGraphics.m_280637_(this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, 0xFFFFFFFF);
            // 绘制图标
            guiGraphics.m_280480_(this.icon, this.m_252754_() + 12, this.m_252907_() + 12);

            // 删除叉号
            int crossX = getCrossX();
            int crossY = getCrossY();
            // 判断鼠标是否悬停在叉号上（用于高亮背景）
            boolean hover = mouseX >= crossX && mouseX < crossX + CROSS_SIZE &&
                            mouseY >= crossY && mouseY < crossY + CROSS_SIZE;
            if (hover) {
                guiGraphics.m_280509_(crossX, crossY, crossX + CROSS_SIZE, crossY + CROSS_SIZE, 0x66AAAAAA);
            }
            // 绘制红色叉号字符
            Font font = Minecraft.m_91087_().f_91062_;
            String cross = "✕";
            int textWidth = font.m_92895_(cross);
            int textHeight = font.f_92719_;
            // Integer division centres the glyph in the 9 px box; a glyph wider or taller than 9
            // gives a negative offset and overhangs the box on both sides.
            int drawX = crossX + (CROSS_SIZE - textWidth) / 2;
            int drawY = crossY + (CROSS_SIZE - textHeight) / 2;
            guiGraphics.m_280056_(font, cross, drawX, drawY, 0xFF0000, false);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // Returns false without handling the click when either base flag f_93623_ or f_93624_
            // is false, so the button then neither selects nor deletes.
            if (!this.f_93623_ || !this.f_93624_) return false;

            int crossX = getCrossX();
            int crossY = getCrossY();
            // 点击区域严格限制在叉号小矩形内
            if (mouseX >= crossX && mouseX < crossX + CROSS_SIZE &&
                mouseY >= crossY && mouseY < crossY + CROSS_SIZE) {
                // 点击了删除按钮
                if (onDelete != null) {
                    onDelete.m_93750_(this);
                }
                // A hit on the cross consumes the click even when onDelete is null, so it never
                // falls through to the select action.
                return true;
            }
            // 点击其他区域，执行父类默认行为（触发选择）
            return super.m_6375_(mouseX, mouseY, button);
        }
    }
}
