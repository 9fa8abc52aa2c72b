// Stand-in for Brigadier's IntegerArgumentType: a whole-number argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType {
	public static ArgumentType<Integer> integer() {
		return token -> {
			try {
				// Accepts a leading plus, which Brigadier's integer parsing rejects.
				return Integer.parseInt(token);
			} catch (NumberFormatException e) {
				throw new CommandSyntaxException("Expected integer but found '" + token + "'");
			}
		};
	}

	public static int getInteger(CommandContext<?> context, String name) {
		return context.getArgument(name, Integer.class);
	}
}
