package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.impl.launch.knot.KnotClassLoader;

/** Stand-in for Minecraft's Language: the mod's assets/<id>/lang/en_us.json. */
public final class Language {
	private static Map<String, String> strings;

	private Language() {
	}

	public static synchronized String get(String key) {
		if (strings == null) {
			strings = new HashMap<>();
			// Only the mod's en_us.json is read, while Minecraft merges every namespace's en_us
			// with the selected language.
			String path = "assets/" + KnotClassLoader.mod().get("id").getAsString() + "/lang/en_us.json";
			try (InputStream in = Language.class.getClassLoader().getResourceAsStream(path)) {
				JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
						.entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
			} catch (IOException e) {
				throw new IllegalStateException(path, e);
			}
		}
		return strings.getOrDefault(key, key);
	}
}
