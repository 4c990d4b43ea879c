// Stand-in for Minecraft 1.20.1: a key that the scene presses and releases.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyMapping {
    private final KeyModifier modifier;
    private final int keyCode;
    private boolean down;
    private int clicks;

    /**
     * Only the modifier and key code are kept; the name, conflict context, input type and category
     * are ignored, unlike the real class.
     */
    public KeyMapping(String name, KeyConflictContext context, KeyModifier modifier, InputConstants.Type type,
                      int keyCode, String category) {
        this.modifier = modifier;
        this.keyCode = keyCode;
    }

    public void press() {
        down = true;
        clicks++;
    }

    public void release() {
        down = false;
    }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public boolean m_90857_() {
        return down;
    }

    public Component m_90863_() {
        return Component.m_237113_((modifier == KeyModifier.SHIFT ? "Shift + " : "") + (char) keyCode);
    }
}
