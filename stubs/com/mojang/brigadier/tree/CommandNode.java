// Stand-in for Brigadier: a literal (no type) or an argument node.
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;
    private CommandNode<S> redirect;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public ArgumentType<?> getType() {
        return type;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /** The first argument child, or null. */
    public CommandNode<S> getArgument() {
        return children.values().stream().filter(c -> c.type != null).findFirst().orElse(null);
    }

    /**
     * A same-named child replaces the old one here; Brigadier merges it, keeping the old node and
     * adding the new one's children and command.
     */
    public void addChild(CommandNode<S> child) {
        children.put(child.name, child);
    }

    public Command<S> getCommand() {
        return command;
    }

    public void setCommand(Command<S> command) {
        this.command = command;
    }

    public CommandNode<S> getRedirect() {
        return redirect;
    }

    public void setRedirect(CommandNode<S> redirect) {
        this.redirect = redirect;
    }
}
