// Stand-in for Minecraft's Formatting (class_124): the colours the mod sends and receives.
package net.minecraft;

public enum class_124 {
	field_1060("green"), field_1075("aqua"), field_1061("red"), field_1054("yellow"), field_1076("light_purple");

	private final String name;

	class_124(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
