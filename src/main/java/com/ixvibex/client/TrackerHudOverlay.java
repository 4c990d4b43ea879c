/*
 * Draws a one-line HUD label below the crosshair with the predicted distance, flight time and,
 * when known, the name of the entity or block hit, taken from the trajectory ClientTrackerHandler
 * keeps. The text is drawn at 0.8 scale inside a pushed pose, so screen positions are divided by
 * the scale first.
 */
package com.ixvibex.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.ixvibex.config.TrackerConfig;
import com.ixvibex.physics.TrajectoryResult;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class TrackerHudOverlay implements IGuiOverlay {

    /**
     * Single shared instance for registering as an overlay.
     */
    public static final TrackerHudOverlay INSTANCE = new TrackerHudOverlay();

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        if (!TrackerConfig.CLIENT.showHud.get()) return;
        if (!ClientTrackerHandler.isPreviewVisible()) return;

        TrajectoryResult trajectory = ClientTrackerHandler.getCurrentTrajectory();
        if (trajectory == null) return;

        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;

        int centerX = screenWidth / 2;
        // Places the label 38 pixels below the screen centre.
        int boxY = screenHeight / 2 + 38;

        StringBuilder sb = new StringBuilder();
        sb.append(String.format("◎ %.1fm §7(%.2fs)", trajectory.getDistance(), trajectory.getFlightTimeSeconds()));

        // A hit on a living entity wins over a block hit; a hit on a non-living entity falls
        // through to the block check.
        if (trajectory.getHitEntity() instanceof LivingEntity living) {
            sb.append(" §8• §e").append(living.m_7755_().getString());
        } else if (trajectory.getHitBlockState() != null) {
            sb.append(" §8• §7").append(trajectory.getHitBlockState().m_60734_().m_49954_().getString());
        }

        String text = sb.toString();

        // Draw a smaller, transparent HUD overlay
        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        float scale = 0.8f;
        float invScale = 1.0f / scale;
        poseStack.m_85841_(scale, scale, 1.0f);

        // Dividing by 0.8 undoes the scale, so a centerX of 400 becomes 500 in scaled units and
        // still draws at 400 on screen.
        int scaledX = (int) (centerX * invScale);
        int scaledY = (int) (boxY * invScale);
        int textWidth = font.m_92895_(text);

        // Draw subtle background
        int padX = 4, padY = 2;
        // The semi-transparent black box extends 4 units past the text on each side and 2 above
        // and below.
        guiGraphics.m_280509_(scaledX - textWidth / 2 - padX, scaledY - padY,
                scaledX + textWidth / 2 + padX, scaledY + font.f_92710_ + padY,
                0x88000000);

        // Shifting x left by half the text width centres the label.
        guiGraphics.m_280614_(font, Component.m_237113_(text), scaledX - textWidth / 2, scaledY, 0xFFFFFF, true);

        poseStack.m_85849_();
    }
}
