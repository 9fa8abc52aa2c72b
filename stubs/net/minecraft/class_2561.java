// Stand-in for Minecraft's Text (class_2561): text with a colour and appended parts; no language files.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class class_2561 {
	private final String text;
	private class_124 color;
	private final List<class_2561> siblings = new ArrayList<>();

	private class_2561(String text) {
		this.text = text;
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text);
	}

	public static class_2561 method_48321(String key, String fallback) {
		return method_48322(key, fallback);
	}

	/**
	 * The key is ignored and the fallback always used, through String.format; Minecraft tries the
	 * key in the language first.
	 */
	public static class_2561 method_48322(String key, String fallback, Object... args) {
		return new class_2561(String.format(fallback, Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray()));
	}

	public class_2561 method_27692(class_124 color) {
		this.color = color;
		return this;
	}

	public class_2561 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	public String getString() {
		return text + siblings.stream().map(class_2561::getString).collect(Collectors.joining());
	}

	@Override
	public String toString() {
		return "literal{" + text + "}[style={" + (color == null ? "" : "color=" + color) + "}, siblings=" + siblings + "]";
	}
}
