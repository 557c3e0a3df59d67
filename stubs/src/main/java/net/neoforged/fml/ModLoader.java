// Stand-in for NeoForge's mod loader: finds the mod through
// META-INF/neoforge.mods.toml on the class path, constructs its @Mod class with a new mod bus,
// registers each of its @EventBusSubscriber classes on the bus it names for this dist, and fires
// the registration events on the mod bus. It names no class of the mod.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
  private static final Pattern MOD_ID = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"([^\"]+)\"");
  private static IEventBus modBus;

  /** Each subscriber class the loader registered, with the bus it went on. */
  public static final Map<Class<?>, EventBusSubscriber.Bus> SUBSCRIBERS = new LinkedHashMap<>();

  private ModLoader() {}

  /** Loads the mod once and returns its bus; a later call returns the same bus. */
  public static synchronized IEventBus load(Dist dist) throws Exception {
    if (modBus != null) {
      return modBus;
    }
    ClassLoader loader = ModLoader.class.getClassLoader();
    URL toml = loader.getResource("META-INF/neoforge.mods.toml");
    if (toml == null) {
      throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
    }
    String modId;
    try (InputStream in = toml.openStream()) {
      Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      if (!m.find()) {
        throw new IllegalStateException("No [[mods]] modId in " + toml);
      }
      modId = m.group(1);
    }
    List<Class<?>> classes = new ArrayList<>();
    for (String name : classNames(toml)) {
      classes.add(Class.forName(name, false, loader));
    }
    Class<?> modClass = classes.stream()
      .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
      .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));

    IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    modClass.getConstructor(IEventBus.class).newInstance(bus);
    for (Class<?> c : classes) {
      EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
      if (s != null && s.modid().equals(modId) && Arrays.asList(s.value()).contains(dist)) {
        (s.bus() == EventBusSubscriber.Bus.MOD ? bus : NeoForge.EVENT_BUS).register(c);
        SUBSCRIBERS.put(c, s.bus());
      }
    }
    bus.post(new RegisterEvent(NeoForgeRegistries.ATTACHMENT_TYPES));
    bus.post(new RegisterEvent(Registries.ITEM));
    bus.post(new RegisterEvent(Registries.SOUND_EVENT));
    modBus = bus;
    return bus;
  }

  /** The classes in the folder that holds the mods.toml, in name order so that runs repeat. */
  private static List<String> classNames(URL toml) throws Exception {
    Path root = Path.of(toml.toURI()).getParent().getParent();
    try (Stream<Path> files = Files.walk(root)) {
      return files.map(p -> root.relativize(p).toString().replace('\\', '/'))
        .filter(p -> p.endsWith(".class") && !p.contains("module-info"))
        .map(p -> p.substring(0, p.length() - 6).replace('/', '.')).sorted().toList();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
