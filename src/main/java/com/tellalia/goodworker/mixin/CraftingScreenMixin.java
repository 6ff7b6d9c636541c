/*
 * Extends the crafting screen with a small button and a hidden popup for each chest listed in data
 * from the server. On init it records which chest popups were open, clears them, and sends a
 * RequestNearbyChestsPacket for the targeted block or else the player's own position. Data
 * arriving through onNearbyChestsData rebuilds the buttons and popups and reopens those recorded
 * as open. popups, chestButtons and chestPositions are kept index-aligned, so index i in each
 * refers to the same chest, and popups get mouse events before the normal screen handling.
 */
package com.tellalia.goodworker.mixin;

import com.tellalia.goodworker.client.screen.ChestPopupWindow;
import com.tellalia.goodworker.client.screen.IChestAccessoryScreen;
import com.tellalia.goodworker.network.RegistryNetwork;
import com.tellalia.goodworker.network.RequestNearbyChestsPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CraftingScreen.class)
public class CraftingScreenMixin extends AbstractContainerScreen<CraftingMenu> implements IChestAccessoryScreen {

    public CraftingScreenMixin(CraftingMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    // 用于记录每个箱子位置对应的弹窗可见状态
    @Unique
    private final Map<BlockPos, Boolean> popupVisibilityMap = new HashMap<>();

    @Unique
    public List<ChestPopupWindow> popups = new ArrayList<>();
    @Unique
    private List<Button> chestButtons = new ArrayList<>();
    @Unique
    private BlockPos workbenchPos = null;
    /**
     * Set only by onNearbyChestsData; it starts empty, so the first init records no open popups.
     */
    @Unique
    private List<BlockPos> chestPositions = new ArrayList<>(); // 跟踪当前对应的箱子位置列表

    @Inject(method = "init", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        // 保存当前打开弹窗的位置信息
        popupVisibilityMap.clear();
        // This runs before the clear below, because clearing empties popups and their open state
        // would otherwise be lost.
        for (int i = 0; i < popups.size() && i < chestPositions.size(); i++) {
            BlockPos currentPos = chestPositions.get(i);
            boolean isVisible = popups.get(i).isVisible();
            popupVisibilityMap.put(currentPos, isVisible);
        }

        // 清理旧的箱子按钮和弹窗
        clearAllPopupsAndButtons();


        if (Minecraft.m_91087_().f_91074_ == null) return;
        BlockPos workbenchPos = null;

        HitResult hitResult = Minecraft.m_91087_().f_91077_;
        // The hit position is used only when its block matches the one constant checked here; a
        // non-block hit or any other block falls back to the player's position.
        if (hitResult instanceof BlockHitResult blockHit) {
            BlockPos pos = blockHit.m_82425_();
            BlockState state = Minecraft.m_91087_().f_91073_.m_8055_(pos);
            if (state.m_60734_() == Blocks.f_50091_) {
                workbenchPos = pos;
            }
        }

        if (workbenchPos == null) {
            workbenchPos = Minecraft.m_91087_().f_91074_.m_20183_();
        }

        // The request carries only a position; buttons and popups appear later in
        // onNearbyChestsData, so right after init the screen has no chest buttons.
        RegistryNetwork.CHANNEL.sendToServer(new RequestNearbyChestsPacket(workbenchPos));
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void onRender(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        // 渲染我们的弹窗
        for (ChestPopupWindow popup : popups) {
            popup.render(graphics, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Popups are tried in list order, and the first one that reports handling the click stops both
     * the search and the screen's own click handling.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void onMouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        for (ChestPopupWindow popup : popups) {
            if (popup.mouseClicked(mouseX, mouseY, button)) {
                cir.setReturnValue(true);
                cir.cancel();
                return;
            }
        }
    }

    /**
     * Only visible popups may take a drag; if none returns true, the superclass handles it.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        for (ChestPopupWindow popup : popups) {
            if (popup.isVisible()) {
                if (popup.mouseDragged(mouseX, mouseY, button, dragX, dragY)) {
                    return true;
                }
            }
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        boolean handled = false;
        for (ChestPopupWindow popup : popups) {
            // 所有弹窗都接收 mouseReleased 调用，以便停止拖拽
            popup.mouseReleased(mouseX, mouseY, button);
            // 如果鼠标在弹窗内部，阻止事件传递给原始 GUI
            if (popup.isVisible() &&
                    mouseX >= popup.getX() && mouseX <= popup.getX() + ChestPopupWindow.WIDTH &&
                    mouseY >= popup.getY() && mouseY <= popup.getY() + ChestPopupWindow.HEIGHT) {
                // Edges count as inside, so a popup at x 100 claims releases from x 100 through x
                // 100 plus WIDTH.
                handled = true;
            }
        }
        if (handled) {
            return true; // 事件已被我们的弹窗处理，不再向下传递
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Unlike dragging, no visibility check is made here; the first popup whose mouseScrolled
        // returns true takes the scroll.
        for (ChestPopupWindow popup : popups) {
            if (popup.mouseScrolled(mouseX, mouseY, delta)) {
                return true;
            }
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public void addChestPopup(ItemStack[] contents, BlockPos pos) {
        AbstractContainerScreenAccessor accessor = ((AbstractContainerScreenAccessor) this);
        int leftPos = accessor.getLeftPos();
        int topPos = accessor.getTopPos();
        int imageWidth = accessor.getImageWidth();
        int imageHeight = accessor.getImageHeight();

        // 计算小按钮位置(右下角)
        int buttonX = leftPos + imageWidth - 20 - chestButtons.size() * 22;
        // Buttons run right to left along the panel's bottom edge, 22 pixels apart: with leftPos
        // 100 and imageWidth 176, the first lands at x 256, the second at 234 and the third at
        // 212.
        int buttonY = topPos + imageHeight;

        Button button = new Button.Builder(Component.m_237113_("C"), (btn) -> {
            // The button finds its popup from its own index in chestButtons, which holds only
            // because popups are appended in the same order as buttons.
            int index = chestButtons.indexOf(btn);
            if (index >= 0 && index < popups.size()) {
                ChestPopupWindow popup = popups.get(index);

                // 更新弹窗位置为相对于按钮
                popup.updatePosition(btn.m_252754_(), btn.m_252907_());

                popup.setVisible(!popup.isVisible());
            }
        }).m_252987_(buttonX, buttonY, 18, 18).m_253136_();

        this.m_142416_(button);
        chestButtons.add(button);

        // 创建弹窗，默认隐藏
        int popupX = buttonX - ChestPopupWindow.WIDTH; // 往左散开
        int popupY = buttonY - ChestPopupWindow.HEIGHT; // 往上散开

        // 确保弹窗不会超出屏幕
        int screenWidth = Minecraft.m_91087_().m_91268_().m_85445_();
        int screenHeight = Minecraft.m_91087_().m_91268_().m_85446_();
        // Clamping keeps the popup inside the window and pushes the corner to 0 when the window is
        // smaller than the popup.
        popupX = Math.max(0, Math.min(popupX, screenWidth - ChestPopupWindow.WIDTH));
        popupY = Math.max(0, Math.min(popupY, screenHeight - ChestPopupWindow.HEIGHT));

        ChestPopupWindow newPopup = new ChestPopupWindow(contents, pos, popupX, popupY);
        // Each popup starts hidden; the button toggle or the restore step in onNearbyChestsData
        // opens it.
        newPopup.setVisible(false);
        popups.add(newPopup);
    }

    @Override
    public void onNearbyChestsData(List<ItemStack[]> chestContentsList, List<BlockPos> positions) {
        // 更新位置列表，新的列表与新的 popups 对齐
        this.chestPositions = positions;

        // 清理原有弹窗和按钮
        clearAllPopupsAndButtons();

        // 重新添加箱子与对应位置
        for (int i = 0; i < chestContentsList.size(); i++) {
            // positions must be at least as long as chestContentsList, because each contents entry
            // is paired with the position at the same index.
            addChestPopup(chestContentsList.get(i), positions.get(i));
        }

        // 根据 popupVisibilityMap 恢复可见状态
        for (int i = 0; i < popups.size() && i < positions.size(); i++) {
            BlockPos pos = positions.get(i);
            Boolean wasVisible = popupVisibilityMap.get(pos);
            // wasVisible is null for chests not recorded before this rebuild, and those stay
            // hidden.
            if (wasVisible != null && wasVisible) {
                // 如果记录中显示此箱子打开过，重新打开
                popups.get(i).setVisible(true);
                // 重新对齐弹窗位置，如果按钮位置有变
                Button btn = chestButtons.get(i);
                popups.get(i).updatePosition(btn.m_252754_(), btn.m_252907_());
            }
        }
    }

    @Override
    public void updateChestSlot(BlockPos chestPos, int slot, ItemStack stack) {

        // Finds the popup by matching the chest's position in chestPositions and updates only that
        // popup; an unknown position changes nothing.
        for (int i = 0; i < chestPositions.size(); i++) {
            if (chestPositions.get(i).equals(chestPos)) {
                if (i < popups.size()) {
                    popups.get(i).setChestItem(slot, stack);
                }
                break;
            }
        }
    }

    @Unique
    private void clearAllPopupsAndButtons() {
        for (Button button : chestButtons) {
            this.m_169411_(button);
        }
        chestButtons.clear();
        popups.clear();
    }

    // 绘制工作台背景
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        int i = this.f_97735_;
        // y is worked out here as (f_96544_ - f_97727_) / 2, so values 240 and 166 give 37.
        int j = (this.f_96544_ - this.f_97727_) / 2;
        pGuiGraphics.m_280218_(CRAFTING_TABLE_LOCATION, i, j, 0, 0, this.f_97726_, this.f_97727_);
    }

    /**
     * The string has no namespace, so parse puts it in the default minecraft namespace.
     */
    private static final ResourceLocation CRAFTING_TABLE_LOCATION = ResourceLocation.parse("textures/gui/container/crafting_table.png");

}
