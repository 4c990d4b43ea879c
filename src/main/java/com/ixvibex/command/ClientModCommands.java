/*
 * Builds the client command tree for changing and reporting the trajectory preview settings. Each
 * leaf reads or writes the shared TrackerConfig.CLIENT values and echoes a chat line back to the
 * command source. The /tt literal redirects into the same tree, so every subcommand works under
 * both names.
 */
package com.ixvibex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.ixvibex.config.PreviewMode;
import com.ixvibex.config.TrackerConfig;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class ClientModCommands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The /tt alias below redirects to this node by looking it up by name. This registration
        // must therefore come first, and its literal must stay "ixvibex".
        dispatcher.register(Commands.m_82127_("ixvibex")
                .then(Commands.m_82127_("mode")
                        .then(Commands.m_82127_("always")
                                .executes(ctx -> setMode(ctx.getSource(), PreviewMode.ALWAYS_HELD)))
                        .then(Commands.m_82127_("keyhold")
                                .executes(ctx -> setMode(ctx.getSource(), PreviewMode.KEY_HOLD)))
                        .then(Commands.m_82127_("toggle")
                                .executes(ctx -> setMode(ctx.getSource(), PreviewMode.KEY_TOGGLE)))
                        .then(Commands.m_82127_("disabled")
                                .executes(ctx -> setMode(ctx.getSource(), PreviewMode.DISABLED))))
                .then(Commands.m_82127_("hud")
                        .then(Commands.m_82129_("enabled", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    // The name "enabled" must match the argument declared just
                                    // above, or the lookup fails when the command runs.
                                    boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                                    // set changes the value and save writes the config out, the
                                    // same pair that setMode uses.
                                    TrackerConfig.CLIENT.showHud.set(enabled);
                                    TrackerConfig.CLIENT.showHud.save();
                                    // The § sequences are the game's chat colour codes: §a comes
                                    // before ON and §c before OFF.
                                    ctx.getSource().m_288197_(
                                            () -> Component.m_237113_("§b[IxviBex] §fHUD Display: " + (enabled ? "§aON" : "§cOFF")),
                                            false
                                    );
                                    // Returning 1 reports one successful execution to Brigadier.
                                    return 1;
                                })))
                .then(Commands.m_82127_("status")
                        .executes(ctx -> {
                            // Prints the enum constant name followed by its description, e.g.
                            // "KEY_HOLD (Only While Holding Key)".
                            PreviewMode mode = TrackerConfig.CLIENT.previewMode.get();
                            ctx.getSource().m_288197_(
                                    () -> Component.m_237113_("§b[IxviBex] §fStatus: §e" + mode.name() + " §7(" + mode.getDescription() + ")"),
                                    false
                            );
                            return 1;
                        })));

        // Command alias: /tt
        dispatcher.register(Commands.m_82127_("tt")
                .redirect(dispatcher.getRoot().getChild("ixvibex")));
    }

    /**
     * Shared by all four mode literals. It stores and saves the mode, confirms it by its
     * description, and returns 1.
     */
    private static int setMode(CommandSourceStack source, PreviewMode mode) {
        TrackerConfig.CLIENT.previewMode.set(mode);
        TrackerConfig.CLIENT.previewMode.save();
        source.m_288197_(() -> Component.m_237113_("§b[IxviBex] §fMode changed to: §a" + mode.getDescription()), false);
        return 1;
    }
}
