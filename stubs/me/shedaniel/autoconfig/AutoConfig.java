// Stand-in for AutoConfig: registers config classes, hands out their holders and settings screens.
package me.shedaniel.autoconfig;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_437;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Supplier;

public final class AutoConfig {
	private static final Map<Class<?>, ConfigHolder<?>> holders = new HashMap<>();

	public static <T extends ConfigData> void register(Class<T> configClass, BiFunction<Config, Class<T>, GsonConfigSerializer<T>> serializerFactory) {
		// A second registration replaces the holder here; AutoConfig throws.
		holders.put(configClass, new ConfigHolder<>(serializerFactory.apply(configClass.getAnnotation(Config.class), configClass)));
	}

	@SuppressWarnings("unchecked")
	public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
		// An unregistered class gives null here; AutoConfig throws.
		return (ConfigHolder<T>) holders.get(configClass);
	}

	public static <T extends ConfigData> Supplier<class_437> getConfigScreen(Class<T> configClass, class_437 parent) {
		return () -> new ClothConfigScreen(getConfigHolder(configClass));
	}
}
