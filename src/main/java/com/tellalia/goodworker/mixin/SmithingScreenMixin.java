/*
 * Adds one "C" button and one popup window per nearby chest to the smithing screen, and redraws
 * the screen's own background. On init it saves which popups were open, keyed by chest position.
 * It then clears the buttons and popups and sends a RequestNearbyChestsPacket for a centre
 * position. When onNearbyChestsData is called with the results, it rebuilds a button and popup for
 * each chest and reopens the ones that were open before. popups, chestButtons and chestPositions
 * are parallel lists: index i in each refers to the same chest. Mouse events reach visible popups
 * before the screen.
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

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.CyclingSlotBackground;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.ItemCombinerScreen;
import net.minecraft.client.gui.screens.inventory.SmithingScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SmithingScreen.class)
public class SmithingScreenMixin extends ItemCombinerScreen<SmithingMenu> implements IChestAccessoryScreen {
    /**
     * Drawn as the preview entity in the background render below.
     */
    @Shadow
    @Nullable
    private ArmorStand f_266031_;

    private static final ResourceLocation SMITHING_LOCATION = ResourceLocation.parse("textures/gui/container/smithing.png");

    /**
     * Passes the smithing texture to the superclass as the screen's background image.
     */
    public SmithingScreenMixin(SmithingMenu p_99290_, Inventory p_99291_, Component p_99292_) {
        super(p_99290_, p_99291_, p_99292_, SMITHING_LOCATION);
    }
    /**
     * Carries popup visibility across a re-init: filled at the start of m_7856_ and read back in
     * onNearbyChestsData. Keys are compared by coordinates.
     */
    @Unique
    private final Map<BlockPos, Boolean> popupVisibilityMap = new HashMap<>();
    /**
     * Index i matches chestButtons and chestPositions at i.
     */
    @Unique
        public List<ChestPopupWindow> popups = new ArrayList<>();
        @Unique
        private List<Button> chestButtons = new ArrayList<>();
        @Unique
        private BlockPos workbenchPos = null;
        /**
         * Replaced wholesale by the positions list from each onNearbyChestsData call.
         */
        @Unique
        private List<BlockPos> chestPositions = new ArrayList<>();

        @Override
        protected void m_7856_() {
            // 保存弹窗状态前先清空相关数据
            popupVisibilityMap.clear();
            // Must run before clearAllPopupsAndButtons empties popups. The loop stops at the
            // shorter list, so 3 popups with 2 positions save 2 entries.
            for (int i = 0; i < popups.size() && i < chestPositions.size(); i++) {
                popupVisibilityMap.put(chestPositions.get(i), popups.get(i).isVisible());
            }

            // 清空所有弹窗和按钮
            clearAllPopupsAndButtons();

            // With no local player, init stops here, so no chests are requested and super.m_7856_
            // is not called.
            if (Minecraft.m_91087_().f_91074_ == null) return;

            BlockPos workbenchPos = null;
            HitResult hitResult = Minecraft.m_91087_().f_91077_;

            if (hitResult instanceof BlockHitResult blockHit) {
                BlockPos pos = blockHit.m_82425_();
                BlockState state = Minecraft.m_91087_().f_91073_.m_8055_(pos);
                if (state.m_60734_() == Blocks.f_50625_) {
                    workbenchPos = pos;
                }
            }

            if (workbenchPos == null) {
                workbenchPos = Minecraft.m_91087_().f_91074_.m_20183_();
            }

            // Popups are rebuilt only when onNearbyChestsData is called later, so right after init
            // the screen has none.
            RegistryNetwork.CHANNEL.sendToServer(new RequestNearbyChestsPacket(workbenchPos));
            super.m_7856_();
        }

        /**
         * Injected at RETURN, so popups draw on top of everything the screen rendered.
         */
        @Inject(method = "render", at = @At("RETURN"))
        private void onRender(GuiGraphics graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
            // 渲染所有弹窗
            for (ChestPopupWindow popup : popups) {
                popup.render(graphics, mouseX, mouseY, delta);
            }
        }

        // 处理鼠标点击弹窗
        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // 首先检查弹窗是否被点击
            for (ChestPopupWindow popup : popups) {
                // Hidden popups are skipped, and the first popup in list order that consumes the
                // click stops it reaching the screen.
                if (popup.isVisible() && popup.mouseClicked(mouseX, mouseY, button)) {
                    return true;
                }
            }
            return super.m_6375_(mouseX, mouseY, button);
        }

        // 处理鼠标拖动弹窗
        @Override
        public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
            for (ChestPopupWindow popup : popups) {
                if (popup.isVisible() && popup.mouseDragged(mouseX, mouseY, button, dragX, dragY)) {
                    return true;
                }
            }
            return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
        }

        // 处理鼠标释放
        @Override
        public boolean m_6348_(double mouseX, double mouseY, int button) {
            // Every popup receives the release, visible or not, so none stays mid-drag. The
            // release is swallowed inside any visible popup's area, edges included.
            boolean inPopup = false;
            for (ChestPopupWindow popup : popups) {
                popup.mouseReleased(mouseX, mouseY, button);
                // 检查鼠标是否在弹窗区域内
                if (popup.isVisible() && mouseX >= popup.getX() && mouseX <= popup.getX() + ChestPopupWindow.WIDTH &&
                        mouseY >= popup.getY() && mouseY <= popup.getY() + ChestPopupWindow.HEIGHT) {
                    inPopup = true;
                }
            }

            // 如果鼠标在弹窗内，不传递事件
            if (inPopup) {
                // Swallowed even when no popup reported handling the release.
                return true;
            }

            return super.m_6348_(mouseX, mouseY, button);
        }

        // 处理鼠标滚轮滚动
        @Override
        public boolean m_6050_(double mouseX, double mouseY, double delta) {
            // Unlike clicks and drags, visibility is not checked here; each popup decides for
            // itself whether to take the scroll.
            for (ChestPopupWindow popup : popups) {
                if (popup.mouseScrolled(mouseX, mouseY, delta)) {
                    return true;
                }
            }
            return super.m_6050_(mouseX, mouseY, delta);
        }

        @Override
        public void addChestPopup(ItemStack[] items, BlockPos chestPos) {
            AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor)this;
            int leftPos = accessor.getLeftPos();
            int topPos = accessor.getTopPos();
            int imageWidth = accessor.getImageWidth();
            int imageHeight = accessor.getImageHeight();

            // Each new button sits 22 pixels left of the previous one, leaving 4-pixel gaps
            // between the 18-wide buttons. For example, leftPos 100, imageWidth 176 and two
            // existing buttons give 100+176-20-44 = 212. Buttons sit along the bottom edge of the
            // GUI.
            int btnX = leftPos + imageWidth - 20 - (chestButtons.size() * 22);
            int btnY = topPos + imageHeight;

            Button btn = new Button.Builder(Component.m_237113_("C"), (b) -> {
                // The index is looked up at click time, so it follows the button's current place
                // in the list; a button already removed by a clear gets -1 and does nothing.
                int idx = chestButtons.indexOf(b);
                if (idx >= 0 && idx < popups.size()) {
                    ChestPopupWindow popup = popups.get(idx);
                    // Re-anchoring before toggling keeps the popup attached to its button.
                    popup.updatePosition(b.m_252754_(), b.m_252907_());
                    // 每次点击都切换可见性
                    popup.setVisible(!popup.isVisible());
                }
            }).m_252987_(btnX, btnY, 18, 18).m_253136_();

            this.m_142416_(btn);
            chestButtons.add(btn);

            // 计算弹窗位置，考虑屏幕边界
            int popupX = btnX - ChestPopupWindow.WIDTH;
            // The popup's bottom-right corner starts at the button's top-left. For example, a
            // button at (212, 180) gives (212 - WIDTH, 180 - HEIGHT) before clamping.
            int popupY = btnY - ChestPopupWindow.HEIGHT;

            // 确保弹窗不会超出屏幕边界
            int screenWidth = Minecraft.m_91087_().m_91268_().m_85445_();
            int screenHeight = Minecraft.m_91087_().m_91268_().m_85446_();
            // Clamping keeps the whole popup on screen; if the screen is narrower than the popup, the max
            // wins and the popup sits at 0.
            popupX = Math.max(0, Math.min(popupX, screenWidth - ChestPopupWindow.WIDTH));
            popupY = Math.max(0, Math.min(popupY, screenHeight - ChestPopupWindow.HEIGHT));

            ChestPopupWindow popup = new ChestPopupWindow(items, chestPos, popupX, popupY);
            // Starts hidden; only the button or the visibility restore in onNearbyChestsData shows
            // it.
            popup.setVisible(false); // 默认关闭状态
            popups.add(popup);
        }

        @Override
        public void onNearbyChestsData(List<ItemStack[]> chestsContents, List<BlockPos> positions) {
            // 更新箱子位置列表
            chestPositions = positions;

            // 先清空所有弹窗和按钮
            clearAllPopupsAndButtons();

            // 添加新的弹窗
            for (int i = 0; i < chestsContents.size(); i++) {
                // positions is indexed by the count of chestsContents, so it must be at least as
                // long, or get throws.
                addChestPopup(chestsContents.get(i), positions.get(i));
            }

            // 恢复弹窗状态
            for (int i = 0; i < popups.size() && i < positions.size(); i++) {
                BlockPos pos = positions.get(i);
                Boolean wasVisible = popupVisibilityMap.get(pos);
                // Only positions saved as visible reopen. New chests, and chests whose saved value
                // is false, stay hidden.
                if (wasVisible != null && wasVisible) {
                    popups.get(i).setVisible(true);

                    // 更新弹窗位置以匹配对应的按钮
                    Button btn = chestButtons.get(i);
                    // The popup is moved to its button, matching what a button click would do.
                    popups.get(i).updatePosition(btn.m_252754_(), btn.m_252907_());
                }
            }
        }

    @Override
        public void updateChestSlot(BlockPos chestPos, int slotIndex, ItemStack newStack) {
            // Only the first matching position is updated. The loop breaks even when that index
            // has no popup, so a later duplicate position is never reached.
            for (int i = 0; i < chestPositions.size(); i++) {
                if (chestPositions.get(i).equals(chestPos)) {
                    if (i < popups.size()) {
                        popups.get(i).setChestItem(slotIndex, newStack);
                    }
                    break;
                }
            }
        }

        @Unique
        private void clearAllPopupsAndButtons() {
            for (Button btn : chestButtons) {
                // Each widget is removed from the screen before the lists are cleared.
                // chestPositions is left as is.
                this.m_169411_(btn);
            }
            chestButtons.clear();
            popups.clear();
        }
    @Shadow
    private final CyclingSlotBackground f_265945_ = new CyclingSlotBackground(0);
    @Shadow
    private final CyclingSlotBackground f_265973_ = new CyclingSlotBackground(1);
    @Shadow
    private final CyclingSlotBackground f_265920_ = new CyclingSlotBackground(2);

    @Shadow
    public static final Quaternionf f_265867_ = (new Quaternionf()).rotationXYZ(0.43633232F, 0.0F, (float)Math.PI);

    @Override
    protected void m_7286_(GuiGraphics p_283264_, float p_267158_, int p_267266_, int p_266722_) {
        // The superclass draws first. The three cycling slot icons and then the preview entity are
        // layered on top, offset from the GUI origin.
        super.m_7286_(p_283264_, p_267158_, p_267266_, p_266722_);
        this.f_265945_.m_266270_(this.f_97732_, p_283264_, p_267158_, this.f_97735_, this.f_97736_);
        this.f_265973_.m_266270_(this.f_97732_, p_283264_, p_267158_, this.f_97735_, this.f_97736_);
        this.f_265920_.m_266270_(this.f_97732_, p_283264_, p_267158_, this.f_97735_, this.f_97736_);
        InventoryScreen.m_280432_(p_283264_, this.f_97735_ + 141, this.f_97736_ + 75, 25, f_265867_, null, this.f_266031_);
    }

    protected void m_266390_(GuiGraphics p_281835_, int p_283389_, int p_282634_) {
        if (this.hasRecipeError()) {
            // Drawn only while hasRecipeError holds, at offset (65, 46) from the given origin.
            p_281835_.m_280218_(SMITHING_LOCATION, p_283389_ + 65, p_282634_ + 46, this.f_97726_, 0, 28, 21);
        }
    }

    private boolean hasRecipeError() {
        // True only when the m_6657_ check holds for slots 0, 1 and 2 but fails for the slot whose
        // index m_266562_() returns.
        return this.f_97732_.m_38853_(0).m_6657_() && this.f_97732_.m_38853_(1).m_6657_() && this.f_97732_.m_38853_(2).m_6657_() && !this.f_97732_.m_38853_(this.f_97732_.m_266562_()).m_6657_();
    }
}
