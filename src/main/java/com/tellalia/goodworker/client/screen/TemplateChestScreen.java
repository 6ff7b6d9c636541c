/*
 * Container screen for TemplateChestMenu that shows a 12-row chest through 6 visible rows, with a
 * scrollbar beside them. The offset starts from the menu's value and changes through the wheel or
 * by clicking and dragging the track; each change is sent as a ScrollChestPacket with the block
 * entity's position, so the server decides what the slots show. The scrollbar geometry is computed
 * in m_7856_ from the panel position, and the render and mouse code read those fields, so they
 * hold zeros until that setup has run.
 */
package com.tellalia.goodworker.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.tellalia.goodworker.block.entity.TemplateChestEntity;
import com.tellalia.goodworker.client.menu.TemplateChestMenu;
import com.tellalia.goodworker.network.RegistryNetwork;
import com.tellalia.goodworker.network.ScrollChestPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

public class TemplateChestScreen extends AbstractContainerScreen<TemplateChestMenu> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("goodworker", "textures/gui/template_chest.png");

    // 配置参数
    private final int visibleRows = 6;
    /**
     * currentOffset ranges from 0 to totalRows - visibleRows, which is 6 here.
     */
    private final int totalRows = 12;                // 总行数
    private int currentOffset = 0;

    // 滚动条状态
    private boolean scrolling = false;
    private int scrollbarX, scrollbarY, scrollbarTrackHeight, thumbHeight;

    public TemplateChestScreen(TemplateChestMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.currentOffset = menu.getScrollOffset();
        // 界面尺寸
        this.f_97726_ = 192;
        this.f_97727_ = 222;
        // f_97731_ becomes 222 - 94 = 128, the y at which m_280003_ draws the second label.
        this.f_97731_ = f_97727_ - 94;
        this.f_97728_ = 8;
        this.f_97729_ = 6;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // 滚动条位置（调整到箱子槽位右侧）
        int slotsStartY = f_97736_ + 18; // 调整到箱子区域起始Y
        int slotsHeight = visibleRows * 18; // 与 visibleRows 同步
        // The 12 px track starts 16 px in from the panel's right edge and ends 4 px inside it.
        scrollbarX = f_97735_ + f_97726_ - 16;
        scrollbarY = slotsStartY;
        scrollbarTrackHeight = slotsHeight;
        // 滑块高度
        thumbHeight = Math.max(15, (int)(scrollbarTrackHeight * (float) visibleRows / totalRows));
        thumbHeight = Mth.m_14045_(thumbHeight, 15, scrollbarTrackHeight);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);

        // Recomputes the centred panel corner from the screen size instead of reading a stored
        // one.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        graphics.m_280163_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

        // 滚动条轨道
        graphics.m_280509_(scrollbarX, scrollbarY,
                scrollbarX + 12, scrollbarY + scrollbarTrackHeight, 0xFF888888);

        // 滑块
        int maxOffset = totalRows - visibleRows;
        float progress = maxOffset == 0 ? 0 : (float) currentOffset / maxOffset;
        // Worked: offset 3 of 6 gives progress 0.5 and a thumb 27 px below the track top.
        int thumbY = scrollbarY + (int)(progress * (scrollbarTrackHeight - thumbHeight));
        // 滑块背景
        graphics.m_280509_(scrollbarX, thumbY,
                scrollbarX + 12, thumbY + thumbHeight, 0xFFDDDDDD);
        // 左边框
        graphics.m_280509_(scrollbarX, thumbY,
                scrollbarX + 1, thumbY + thumbHeight, 0xFF000000);
        // 右边框
        graphics.m_280509_(scrollbarX + 11, thumbY,
                scrollbarX + 12, thumbY + thumbHeight, 0xFF000000);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, delta);
        // m_280072_ runs after the base render, so what it draws sits on top of the slots.
        m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    // 滚动逻辑
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Cleared on every click so a press outside the track cannot continue an earlier drag.
        this.scrolling = false;
        if (mouseX >= scrollbarX && mouseX < scrollbarX + 12 &&
                mouseY >= scrollbarY && mouseY < scrollbarY + scrollbarTrackHeight) {
            this.scrolling = true;
            updateScrollFromMouse(mouseY);
            // Track clicks are consumed before the base class sees them, and the offset jumps to
            // the clicked point.
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.scrolling) {
            updateScrollFromMouse(mouseY);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        this.scrolling = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollDelta) {
        // Zero offsets with the full panel size make the hit test cover the whole panel, not one
        // slot.
        if (this.m_6774_(0, 0, this.f_97726_, this.f_97727_, mouseX, mouseY)) {
            // A wheel delta of +1 scrolls one row up; the int cast drops fractions, so a delta
            // smaller than 1 in size does nothing.
            int newOffset = currentOffset - (int) scrollDelta;
            newOffset = Math.max(0, Math.min(totalRows - visibleRows, newOffset));
            if (newOffset != currentOffset) {
                currentOffset = newOffset;
                TemplateChestEntity be = this.f_97732_.getBlockEntity();
                if (be != null) {
                    // The wheel path sends the packet itself instead of calling sendScrollPacket;
                    // when the menu has no block entity nothing is sent, though the local offset
                    // has already changed.
                    RegistryNetwork.CHANNEL.sendToServer(new ScrollChestPacket(newOffset, be.m_58899_()));
                }
            }
            // Returns true over the panel even when the offset is already at a limit, so the
            // scroll is consumed.
            return true;
        }
        return super.m_6050_(mouseX, mouseY, scrollDelta);
    }

    private void updateScrollFromMouse(double mouseY) {
        int maxOffset = totalRows - visibleRows;
        if (maxOffset <= 0) return;
        int dragAreaHeight = scrollbarTrackHeight - thumbHeight;
        if (dragAreaHeight <= 0) return;
        // The thumb's centre tracks the cursor: 54 px below the track top gives (54 - 27) / 54 =
        // 0.5, and round(0.5 * 6) = 3.
        float relative = (float)(mouseY - scrollbarY - thumbHeight / 2.0) / dragAreaHeight;
        relative = Mth.m_14036_(relative, 0.0f, 1.0f);
        int newOffset = Math.round(relative * maxOffset);
        // Only a change to a different whole row sends a packet, so dragging within one step sends
        // nothing.
        if (newOffset != currentOffset) {
            currentOffset = newOffset;
            sendScrollPacket(currentOffset);
            this.m_6262_().m_38946_(); // 广播容器变化
        }
    }

    private void sendScrollPacket(int newOffset) {
        TemplateChestEntity be = this.f_97732_.getBlockEntity();
        if (be != null) {
            RegistryNetwork.CHANNEL.sendToServer(new ScrollChestPacket(newOffset, be.m_58899_()));
        }
    }
}
