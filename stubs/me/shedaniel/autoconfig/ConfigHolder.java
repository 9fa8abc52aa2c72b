// Stand-in for AutoConfig's ConfigHolder: the loaded config object and its saving.
package me.shedaniel.autoconfig;

import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

public class ConfigHolder<T extends ConfigData> {
	private final GsonConfigSerializer<T> serializer;
	private final T config;

	ConfigHolder(GsonConfigSerializer<T> serializer) {
		this.serializer = serializer;
		config = serializer.deserialize();
	}

	public T getConfig() {
		return config;
	}

	public void save() {
		serializer.serialize(config);
	}
}
