package com.ixvibex.client;

import com.ixvibex.config.TrackerConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Follows the local player's thrown projectiles. Once one is removed or comes to rest, the action
 * bar shows how far it flew and the block where it came down.
 */
public class RealtimeProjectileTracker {

    // Each followed projectile with its launch point and its position at the last tick.
    private static final Map<Projectile, Vec3[]> TRACKED = new HashMap<>();

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        try {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player == null || !TrackerConfig.CLIENT.trackRealtimeThrows.get() || !event.getLevel().f_46443_) return;
            if (event.getEntity() instanceof Projectile projectile && projectile.m_19749_() == player) {
                Vec3 start = projectile.m_20182_();
                TRACKED.put(projectile, new Vec3[] {start, start});
            }
        } catch (Throwable ignored) {}
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, after the projectiles have moved for this tick.
        if (event.phase != TickEvent.Phase.END) return;

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            TRACKED.clear();
            return;
        }

        try {
            Iterator<Map.Entry<Projectile, Vec3[]>> it = TRACKED.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Projectile, Vec3[]> entry = it.next();
                Projectile projectile = entry.getKey();
                Vec3[] points = entry.getValue();
                Vec3 pos = projectile.m_20182_();
                if (projectile.m_213877_() || pos.m_82557_(points[1]) < 1.0E-6) {
                    it.remove();
                    player.m_5661_(Component.m_237113_(String.format("§b[Tracker] §fLanded §a%.1fm §faway at §e%s",
                            points[0].m_82554_(pos), projectile.m_20183_().m_123344_())), true);
                } else {
                    points[1] = pos;
                }
            }
        } catch (Throwable ignored) {}
    }
}
