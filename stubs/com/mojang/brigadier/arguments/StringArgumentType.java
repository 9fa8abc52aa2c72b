// Stand-in for Brigadier's StringArgumentType: a one-word string argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {
	public static ArgumentType<String> string() {
		return token -> token;
	}

	public static String getString(CommandContext<?> context, String name) {
		return context.getArgument(name, String.class);
	}
}
