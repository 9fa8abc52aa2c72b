// Stand-in for Brigadier's literal and argument builders: one node of a command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArgumentBuilder<S> {
	private final String name;
	private final ArgumentType<?> type; // null for a literal
	private final List<ArgumentBuilder<S>> children = new ArrayList<>();
	private Command<S> command;

	public ArgumentBuilder(String name, ArgumentType<?> type) {
		this.name = name;
		this.type = type;
	}

	public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
		children.add(child);
		return this;
	}

	public ArgumentBuilder<S> executes(Command<S> command) {
		this.command = command;
		return this;
	}

	public Command<S> getCommand() {
		return command;
	}

	/**
	 * Children are tried in adding order, so an argument added first beats a later matching
	 * literal; Brigadier prefers the literal.
	 */
	public ArgumentBuilder<S> child(String token, Map<String, Object> arguments) throws CommandSyntaxException {
		CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command at '" + token + "'");
		for (ArgumentBuilder<S> child : children) {
			if (child.type == null && child.name.equals(token))
				return child;
			if (child.type != null) {
				try {
					arguments.put(child.name, child.type.parse(token));
					return child;
				} catch (CommandSyntaxException e) {
					error = e;
				}
			}
		}
		throw error;
	}
}
