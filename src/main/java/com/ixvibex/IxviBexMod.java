/*
 * Mod entry point whose constructor does all the wiring once, when the loader builds it: the
 * client config spec is registered first, then this instance joins the mod bus and four classes
 * join the game bus. The key and overlay handlers are instance methods, so only the mod-bus
 * registration of this instance reaches them. The command handler is static, so the class
 * registration on the game bus is what reaches it.
 */
package com.ixvibex;

import com.ixvibex.client.ClientTrackerHandler;
import com.ixvibex.client.ClientTrajectoryRenderer;
import com.ixvibex.client.KeyBindings;
import com.ixvibex.client.RealtimeProjectileTracker;
import com.ixvibex.client.TrackerHudOverlay;
import com.ixvibex.command.ClientModCommands;
import com.ixvibex.config.TrackerConfig;

import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Registers the client config, the keys and the HUD overlay on the mod bus, and the commands and the
 * three handler classes on the game bus.
 */
@Mod("ixvibex")
public class IxviBexMod {

    public IxviBexMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, TrackerConfig.CLIENT_SPEC);
        FMLJavaModLoadingContext.get().getModEventBus().register(this);
        MinecraftForge.EVENT_BUS.register(IxviBexMod.class);
        MinecraftForge.EVENT_BUS.register(ClientTrackerHandler.class);
        MinecraftForge.EVENT_BUS.register(ClientTrajectoryRenderer.class);
        MinecraftForge.EVENT_BUS.register(RealtimeProjectileTracker.class);
    }

    @SubscribeEvent
    public void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KeyBindings.TOGGLE_KEY);
        event.register(KeyBindings.MODE_SWITCH_KEY);
    }

    @SubscribeEvent
    public void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
        // The overlay is drawn above every other HUD layer, under the id trajectory_hud.
        event.registerAboveAll("trajectory_hud", TrackerHudOverlay.INSTANCE);
    }

    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        ClientModCommands.register(event.getDispatcher());
    }
}
