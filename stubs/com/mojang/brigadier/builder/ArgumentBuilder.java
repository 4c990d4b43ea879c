// Stand-in for Brigadier: builds a literal (null type) or argument node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;

public class ArgumentBuilder<S> {
    private final CommandNode<S> node;

    /**
     * build returns this one node; Brigadier's build makes a new node per call.
     */
    public ArgumentBuilder(String name, ArgumentType<?> type) {
        node = new CommandNode<>(name, type);
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        node.addChild(child.build());
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        node.setCommand(command);
        return this;
    }

    public ArgumentBuilder<S> redirect(CommandNode<S> target) {
        node.setRedirect(target);
        return this;
    }

    public CommandNode<S> build() {
        return node;
    }
}
