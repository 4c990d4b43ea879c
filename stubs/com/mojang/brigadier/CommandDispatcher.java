// Stand-in for Brigadier: parses a typed line word by word and runs the command reached.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public CommandNode<S> register(ArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        // Splits on whitespace, so quotes group nothing, and only the first argument child is
        // tried when no literal matches; Brigadier reads with a StringReader and tries each child.
        for (String word : input.trim().split("\\s+")) {
            CommandNode<S> from = node.getRedirect() != null ? node.getRedirect() : node;
            CommandNode<S> next = from.getChild(word);
            if (next == null || next.getType() != null) {
                next = from.getArgument();
                if (next == null) throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
                arguments.put(next.getName(), next.getType().parse(word));
            }
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Incomplete command: " + input.trim());
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
