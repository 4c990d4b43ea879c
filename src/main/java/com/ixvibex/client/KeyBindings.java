/*
 * Defines the two key mappings the tracker reads, both on H in the in-game context, one with no
 * modifier and one needing Shift.
 */
package com.ixvibex.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

import org.lwjgl.glfw.GLFW;

public class KeyBindings {

    /**
     * Translation key that groups both mappings under one heading in the controls screen.
     */
    public static final String CATEGORY = "key.categories.ixvibex";

    // "H" without modifiers
    public static final KeyMapping TOGGLE_KEY = new KeyMapping(
            "key.ixvibex.toggle",
            KeyConflictContext.IN_GAME,
            KeyModifier.NONE,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            CATEGORY
    );

    // "Shift+H" — used for cycling modes
    public static final KeyMapping MODE_SWITCH_KEY = new KeyMapping(
            "key.ixvibex.mode_switch",
            KeyConflictContext.IN_GAME,
            KeyModifier.SHIFT,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            CATEGORY
    );
}
