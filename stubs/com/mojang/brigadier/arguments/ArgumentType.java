// Stand-in for Brigadier's ArgumentType: parses one token of typed input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
	T parse(String token) throws CommandSyntaxException;
}
