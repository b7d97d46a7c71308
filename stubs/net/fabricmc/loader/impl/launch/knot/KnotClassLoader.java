package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader (Knot): installed as the JVM's system class loader
 * ({@code -Djava.system.class.loader}), it defines Minecraft's, Fabric's and the mod's classes itself,
 * passing their bytes through the real Mixin transformer with the configs named in fabric.mod.json, and
 * calls the mod's entrypoints. Everything else, this package included, comes from the parent.
 */
public final class KnotClassLoader extends ClassLoader {

	private static final String[] OWN = {"net.minecraft.", "com.mojang.", "net.fabricmc.api.", "net.fabricmc.fabric.",
			"com.albelix."};

	private static KnotClassLoader instance;
	private static JsonObject mod;
	private static IMixinTransformer transformer;

	public KnotClassLoader(ClassLoader parent) {
		super(parent);
		instance = this;
	}

	static boolean own(String name) {
		for (String prefix : OWN) {
			if (name.startsWith(prefix)) return true;
		}
		return false;
	}

	static byte[] bytes(String name) throws IOException {
		try (InputStream in = instance.getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!own(name)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				byte[] b;
				try {
					b = bytes(name);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
				if (b == null) throw new ClassNotFoundException(name);
				b = transformer().transformClassBytes(name, name, b);
				String pkg = name.substring(0, name.lastIndexOf('.'));
				if (getDefinedPackage(pkg) == null) definePackage(pkg, null, null, null, null, null, null, null);
				c = defineClass(name, b, 0, b.length);
			}
			if (resolve) resolveClass(c);
			return c;
		}
	}

	/** The mod's fabric.mod.json. */
	public static synchronized JsonObject mod() {
		if (mod == null) {
			try (InputStream in = KnotClassLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
				mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			} catch (IOException e) {
				throw new IllegalStateException("fabric.mod.json", e);
			}
		}
		return mod;
	}

	/** Starts Mixin with the mod's configs on the first class it defines. */
	private static synchronized IMixinTransformer transformer() {
		if (transformer == null) {
			MixinBootstrap.init();
			for (JsonElement config : mod().getAsJsonArray("mixins")) {
				Mixins.addConfiguration(config.getAsString());
			}
			try {
				Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
				gotoPhase.setAccessible(true);
				gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			transformer = MixinServiceKnot.factory.createTransformer();
		}
		return transformer;
	}

	/** Calls the "main" entrypoints, then the "client" ones, as Fabric Loader does when the client starts. */
	public static void invokeEntrypoints() throws ReflectiveOperationException {
		JsonObject entrypoints = mod().getAsJsonObject("entrypoints");
		String[][] kinds = {{"main", "onInitialize"}, {"client", "onInitializeClient"}};
		for (String[] kind : kinds) {
			// An absent "main" or "client" array throws here; Fabric Loader allows either to be
			// missing.
			for (JsonElement name : entrypoints.getAsJsonArray(kind[0])) {
				// Only plain class names work here; Fabric Loader's default adapter also takes
				// Class::member references.
				Class<?> c = Class.forName(name.getAsString(), true, instance);
				c.getMethod(kind[1]).invoke(c.getConstructor().newInstance());
			}
		}
	}
}
