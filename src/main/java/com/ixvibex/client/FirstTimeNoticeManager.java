/*
 * Remembers which worlds or servers have already shown the first-time notice, keeping their
 * identifiers in memory and appending each new one to a text file in the config directory. The
 * file is read lazily on the first call to shouldShowNotice or markNoticeShown, one trimmed
 * identifier per line, with blank lines skipped. Callers check shouldShowNotice, show the notice,
 * then call markNoticeShown.
 */
package com.ixvibex.client;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraftforge.fml.loading.FMLPaths;

public class FirstTimeNoticeManager {

    private static final Path FILE_PATH = FMLPaths.CONFIGDIR.get().resolve("ixvibex_history.txt");
    private static final Set<String> NOTIFIED_WORLDS = Collections.synchronizedSet(new HashSet<>());
    /**
     * volatile so that the check outside the lock sees a value set inside it by another thread.
     */
    private static volatile boolean loaded = false;

    private static void ensureLoaded() {
        if (loaded) return;
        synchronized (NOTIFIED_WORLDS) {
            if (loaded) return;
            // Set before reading, so a failed read is not retried; the set then starts empty and
            // notices may repeat.
            loaded = true;
            try {
                if (Files.exists(FILE_PATH)) {
                    List<String> lines = Files.readAllLines(FILE_PATH, StandardCharsets.UTF_8);
                    for (String line : lines) {
                        String trimmed = line.trim();
                        if (!trimmed.isEmpty()) NOTIFIED_WORLDS.add(trimmed);
                    }
                }
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Prefixes keep server, singleplayer and dimension identifiers apart, and the server value is
     * lowercased and trimmed. Errors and the no-level case all share unknown_session, so one
     * notice covers all of them.
     */
    public static String getCurrentWorldIdentifier() {
        try {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.m_91089_() != null) {
                ServerData data = mc.m_91089_();
                return "server:" + data.f_105363_.toLowerCase().trim();
            }
            IntegratedServer singleplayer = mc.m_91092_();
            if (singleplayer != null) {
                return "sp:" + singleplayer.m_129910_().m_5462_().trim();
            }
            if (mc.f_91073_ == null) return "unknown_session";
            return "dim:" + mc.f_91073_.m_46472_().m_135782_().toString().trim();
        } catch (Throwable ignored) {
            return "unknown_session";
        }
    }

    public static boolean shouldShowNotice() {
        try {
            ensureLoaded();
            String id = getCurrentWorldIdentifier();
            return !NOTIFIED_WORLDS.contains(id);
        } catch (Throwable ignored) { return false; }
    }

    public static void markNoticeShown() {
        try {
            ensureLoaded();
            String id = getCurrentWorldIdentifier();
            // add returns false for a known identifier, including one loaded from the file, so
            // each identifier is appended at most once.
            if (NOTIFIED_WORLDS.add(id)) {
                Files.createDirectories(FILE_PATH.getParent());
                Files.write(FILE_PATH, Collections.singletonList(id), StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
        } catch (Throwable ignored) {}
    }
}
