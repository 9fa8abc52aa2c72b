// Stand-in for Cloth Config's settings screen: edits the registered config and saves it, as its Save button does.
package me.shedaniel.clothconfig2.gui;

import me.shedaniel.autoconfig.ConfigHolder;
import net.minecraft.class_437;

import java.lang.reflect.Field;

public class ClothConfigScreen extends class_437 {
	private final ConfigHolder<?> holder;

	public ClothConfigScreen(ConfigHolder<?> holder) {
		this.holder = holder;
	}

	public void set(String option, String value) throws ReflectiveOperationException {
		Field field = holder.getConfig().getClass().getField(option);
		Class<?> type = field.getType();
		field.set(holder.getConfig(), type == int.class ? Integer.valueOf(value) : type == boolean.class ? Boolean.valueOf(value) : value);
		holder.save();
	}
}
