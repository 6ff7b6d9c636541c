/*
 * Keeps the state of a small floating panel that shows nine slots of a chest at a time and is
 * drawn and fed mouse events by a parent screen. render reads currentRow to pick which nine
 * entries of chestItems to draw; the scrollbar and wheel handlers only change currentRow, and
 * mouseClicked turns a slot hit into a ChestPopupClickPacket so the server applies the
 * interaction. setChestItem and setChestItems replace contents from outside. The panel starts
 * hidden, and render, mouseClicked and mouseScrolled do nothing until setVisible(true);
 * mouseReleased must also be forwarded, since it is the only place the drag flags are cleared.
 */
package com.tellalia.goodworker.client.screen;

import com.tellalia.goodworker.network.ChestPopupClickPacket;
import com.tellalia.goodworker.network.RegistryNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

/**
 * 箱子弹窗状态管理类，不继承Screen。
 * 拖动、滚轮、点击由父Screen分发。
 */
public class ChestPopupWindow {
    /**
     * Top-left corner of the panel in screen coordinates; both repositioning paths clamp it so the
     * panel stays inside the window.
     */
    private int x, y;
    public static final int WIDTH = 82;
    public static final int HEIGHT = 76;
    private static final int TITLE_HEIGHT = 15;   // 标题区域高度
    private static final int VISIBLE_ROWS = 3;     // 每页显示行数
    private static final int VISIBLE_COLS = 3;     // 每页显示列数
    private static final int SLOT_SIZE = 18;
    /**
     * currentRow runs from 0 to TOTAL_ROWS - 1, and each step advances the first shown slot by 9.
     */
    private static final int TOTAL_ROWS = 12;      // 总行数

    /**
     * Cursor offset from the panel corner at the moment the title bar was grabbed, kept so the
     * panel moves without jumping under the cursor.
     */
    private int initialMouseX, initialMouseY;
    private boolean dragging = false;
    private boolean scrollbarDragging = false;
    /**
     * Written only by scrollbar dragging; the wheel moves currentRow without updating it.
     */
    private float scrollRatio = 0.0f;
    private int currentRow = 0;    // 当前顶部行索引
    /**
     * May be shorter than the 108 slots the rows can address; every lookup checks the length
     * first, so positions past the end draw nothing and ignore clicks.
     */
    private ItemStack[] chestItems;
    private BlockPos chestPos;
    private boolean visible = false;

    private static final ResourceLocation BACKGROUND_TEXTURE = ResourceLocation.fromNamespaceAndPath("goodworker", "textures/gui/chest_popup_window.png");

    public ChestPopupWindow(ItemStack[] items, BlockPos chestPos, int startX, int startY) {
        this.chestItems = items;
        this.chestPos = chestPos;
        this.x = startX;
        this.y = startY;
    }

    /**
     * 渲染弹窗所有内容。
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        // 绘制背景纹理
        graphics.m_280163_(BACKGROUND_TEXTURE, x, y, 0, 0, WIDTH, HEIGHT, WIDTH, HEIGHT);
        // 绘制标题
        graphics.m_280488_(Minecraft.m_91087_().f_91062_, "Chest", x + 8, y + 5, 0xFFFFFF);

        // 计算物品槽区域起始位置
        int startX = x + 8;
        int startY = y + TITLE_HEIGHT + 3; // 标题下方留一点空隙

        // 渲染可见的物品槽（3x3，依据currentRow）
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            for (int col = 0; col < VISIBLE_COLS; col++) {
                // currentRow is one of the chest's 12 rows of 9 slots, shown as 3x3, so rows 0-11
                // reach all 108 slots; for example, currentRow 2, row 1, col 2 gives 18 + 5 = 23.
                int slotIndex = currentRow * 9 + (row * VISIBLE_COLS + col);
                if (slotIndex < chestItems.length) {
                    ItemStack stack = chestItems[slotIndex];
                    int slotX = startX + col * SLOT_SIZE;
                    int slotY = startY + row * SLOT_SIZE;
                    // 只画物品，不画槽位边框（纹理中已有美观边框）
                    if (!stack.m_41619_()) {
                        graphics.m_280480_(stack, slotX, slotY);
                        graphics.m_280370_(Minecraft.m_91087_().f_91062_, stack, slotX, slotY);
                    }
                }
            }
        }
        // 绘制滚动条（基于行索引）
        int scrollbarX = x + WIDTH - 18;
        int scrollbarY = y + TITLE_HEIGHT + 2;
        int trackHeight = VISIBLE_ROWS * SLOT_SIZE; // 与可见槽位区域等高
        // 轨道背景 (灰色矩形)
        graphics.m_280509_(scrollbarX, scrollbarY,
            scrollbarX + 12, scrollbarY + trackHeight,
            0xFF888888);
        // 滚动条滑块
        int maxRow = TOTAL_ROWS - 1;
        // Guards the division by maxRow below.
        if (maxRow > 0) {
            // trackHeight is 3 * 18 = 54 and 54 / 12 truncates to 4, so the 15 px minimum wins and
            // the thumb has 39 px to travel.
            int thumbHeight = Math.max(15, (int)(trackHeight / (float) TOTAL_ROWS));
            // Worked: currentRow 5 gives 5 / 11 * 39 = 17.7, truncated to 17 px below the track
            // top; currentRow 11 puts the thumb's bottom at the track's bottom.
            int thumbY = scrollbarY + (int)(((float) currentRow / maxRow) * (trackHeight - thumbHeight));

            // 滑块背景（浅灰色）
            graphics.m_280509_(scrollbarX, thumbY,
                scrollbarX + 12, thumbY + thumbHeight,
                0xFFDDDDDD);

            // 滑块边框（黑色，左、右）
            // 左边框
            graphics.m_280509_(scrollbarX, thumbY,
                scrollbarX + 1, thumbY + thumbHeight,
                0xFF000000);
            // 右边框
            graphics.m_280509_(scrollbarX + 11, thumbY,
                scrollbarX + 12, thumbY + thumbHeight,
                0xFF000000);
        }
    }

    // 将弹窗定位在某个屏幕坐标的左上方
    public void updatePosition(int btnX, int btnY) {
        // Puts the panel's bottom-right corner on the given point, then clamps it into the window;
        // a point at (50, 40) gives (-32, -36), which is clamped to (0, 0).
        int newX = btnX - WIDTH;
        int newY = btnY - HEIGHT;
        // 限制在屏幕内
        Minecraft mc = Minecraft.m_91087_();
        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();
        newX = Mth.m_14045_(newX, 0, screenW - WIDTH);
        newY = Mth.m_14045_(newY, 0, screenH - HEIGHT);
        this.x = newX;
        this.y = newY;
    }


    // 鼠标点击处理（由父Screen调用）
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!visible) return false;
        // 检查是否点击标题栏（用于拖动）
        if (mouseX >= x && mouseX <= x + WIDTH &&
            mouseY >= y && mouseY <= y + TITLE_HEIGHT) {
            dragging = true;
            initialMouseX = (int)mouseX - x;
            initialMouseY = (int)mouseY - y;
            return true;
        }
        // 检查是否点击滚动条轨道
        int scrollbarX = x + WIDTH - 18;
        int scrollbarY = y + TITLE_HEIGHT + 2;
        int trackHeight = VISIBLE_ROWS * SLOT_SIZE;
        if (mouseX >= scrollbarX && mouseX <= scrollbarX + 12 &&
            mouseY >= scrollbarY && mouseY <= scrollbarY + trackHeight) {
            scrollbarDragging = true;
            // A click on the track moves to that row at once and also starts a drag.
            updateScrollFromMouse(mouseY);
            return true;
        }
        // -------- 物品槽点击（一次性发送一条IO包） --------
        int startX = x + 8;
        int startY = y + TITLE_HEIGHT + 2;
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            for (int col = 0; col < VISIBLE_COLS; col++) {
                int slotX = startX + col * SLOT_SIZE;
                int slotY = startY + row * SLOT_SIZE;
                // Bounds are inclusive, so the 1 px edge shared by neighbouring slots goes to the
                // upper or left one, which the loop reaches first.
                if (mouseX >= slotX && mouseX <= slotX + SLOT_SIZE &&
                    mouseY >= slotY && mouseY <= slotY + SLOT_SIZE) {
                    int slotIndex = currentRow * 9 + (row * VISIBLE_COLS + col);
                    if (slotIndex < chestItems.length) {
                        // The shift state is read at click time and sent along; the panel changes
                        // nothing locally.
                        boolean shiftDown = Screen.m_96638_();
                        // 发送点击包到服务端：无论何种交互均由服务端处理所有交互逻辑
                        RegistryNetwork.CHANNEL.sendToServer(
                                new ChestPopupClickPacket(chestPos, slotIndex, button, shiftDown));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // This handler does not test visible and acts only on flags set by mouseClicked, which
        // does; a title-bar drag takes precedence over a scrollbar drag.
        if (dragging) {
            int newX = (int)mouseX - initialMouseX;
            int newY = (int)mouseY - initialMouseY;
            // 限制不能拖出屏幕
            Minecraft mc = Minecraft.m_91087_();
            int screenW = mc.m_91268_().m_85445_();
            int screenH = mc.m_91268_().m_85446_();
            newX = Mth.m_14045_(newX, 0, screenW - WIDTH);
            newY = Mth.m_14045_(newY, 0, screenH - HEIGHT);
            this.x = newX;
            this.y = newY;
            return true;
        }
        if (scrollbarDragging) {
            updateScrollFromMouse(mouseY);
            return true;
        }
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        dragging = false;
        scrollbarDragging = false;
        // Always returns false, so the release is never reported as handled here.
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        if (!visible) return false;
        // 检查鼠标是否在弹窗内
        if (mouseX >= x && mouseX <= x + WIDTH &&
            mouseY >= y && mouseY <= y + HEIGHT) {
            // A wheel delta of +1 moves one row up; the cast truncates, so a delta between -1 and
            // 1 moves nothing.
            int newRow = currentRow - (int) delta;
            newRow = Mth.m_14045_(newRow, 0, TOTAL_ROWS - 1);
            if (newRow != currentRow) {
                currentRow = newRow;
            }
            // Returns true over the panel even when the row is already at a limit, so the scroll
            // is consumed rather than passed on.
            return true;
        }
        return false;
    }

    private void updateScrollFromMouse(double mouseY) {
        int scrollbarY = y + TITLE_HEIGHT + 2;
        int trackHeight = VISIBLE_ROWS * SLOT_SIZE;
        int maxRow = TOTAL_ROWS - 1;
        if (maxRow <= 0) return;

        // This formula gives (int)(54 * 3 / 12) = 13, so the 15 px minimum applies and the thumb
        // matches the one render draws.
        int thumbHeight = Math.max(15, (int)(trackHeight * VISIBLE_ROWS / (float) TOTAL_ROWS));
        int scrollableHeight = trackHeight - thumbHeight;
        if (scrollableHeight <= 0) return;

        // The thumb's centre follows the cursor: a cursor 27 px below the track top gives (27 -
        // 7.5) / 39 = 0.5, and round(0.5 * 11) selects row 6.
        float relative = (float)(mouseY - scrollbarY - thumbHeight / 2.0) / scrollableHeight;
        scrollRatio = Mth.m_14036_(relative, 0.0f, 1.0f);
        currentRow = Math.round(scrollRatio * maxRow);
    }

    // 以下是一些辅助方法
    public int getX() { return x; }
    public int getY() { return y; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return visible; }

    public void setChestItems(ItemStack[] items) {
        // Replaces the array that render and the click test read, so the next frame shows the new
        // contents.
        this.chestItems = items;
    }
    public void setChestItem(int slotIndex, ItemStack stack) {
        // Indices outside the array are ignored.
        if (slotIndex >= 0 && slotIndex < chestItems.length) {
            chestItems[slotIndex] = stack.m_41777_();
        }
    }
}
