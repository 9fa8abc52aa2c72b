// Stand-in for AutoConfig's GsonConfigSerializer: the config as JSON (Gson) in config/<name>.json.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class GsonConfigSerializer<T extends ConfigData> {
	private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
	private final Path path;
	private final Class<T> configClass;

	public GsonConfigSerializer(Config definition, Class<T> configClass) {
		// Resolved against the working directory; AutoConfig uses Fabric Loader's config
		// directory.
		path = Path.of("config", definition.name() + ".json");
		this.configClass = configClass;
	}

	public void serialize(T config) {
		try {
			Files.createDirectories(path.getParent());
			Files.writeString(path, gson.toJson(config));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public T deserialize() {
		try {
			return Files.exists(path) ? gson.fromJson(Files.readString(path), configClass) : configClass.getDeclaredConstructor().newInstance();
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
