// Stand-in for NeoForge's mod loading (NeoForge is not served here, but for its event bus). Each mod is found
// next to its META-INF/neoforge.mods.toml on the class path: its @Mod class is constructed with the mod bus
// and a ModContainer, its @EventBusSubscriber classes are registered on their buses (client ones too: the
// stand-in game is client and server in one process), then registration, payload registration and
// ModelEvent.RegisterAdditional fire on the mod bus, and the configs are read. It names no class of a mod.
package net.neoforged.fml;

import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static ModLoader loaded;

    public final IEventBus modBus = BusBuilder.builder().build();
    public final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private ModLoader() {
    }

    /** Loads the mods once a process, then (again on each call) their configs from GAMEDIR/config. */
    public static synchronized ModLoader load(Path gameDir) throws Exception {
        if (loaded == null) {
            loaded = new ModLoader();
            loaded.loadMods();
        }
        for (ModContainer container : loaded.mods.values()) container.loadConfigs(gameDir);
        return loaded;
    }

    private void loadMods() throws Exception {
        ClassLoader classLoader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(classLoader.getResources("META-INF/neoforge.mods.toml"))) {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException alreadyOpen) {
                    // the jar is open already
                }
            }
            List<Class<?>> classes = scan(Path.of(uri).getParent().getParent(), classLoader);
            List<Config> entries;
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                entries = new TomlParser().parse(reader).get("mods");
            }
            for (Config entry : entries) {
                String modId = entry.get("modId");
                ModContainer container = new ModContainer(modId);
                Component.loadLanguage(classLoader, modId);
                for (Class<?> type : classes) {
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    // Sides are checked against CLIENT only, as on a physical client; NeoForge
                    // checks the side it runs on.
                    if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
                        (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                }
                for (Class<?> type : classes) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) construct(type, container);
                }
                mods.put(modId, container);
            }
        }
        // Only these three registries get a RegisterEvent; NeoForge posts one for every registry.
        for (var registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.CREATIVE_MODE_TAB))
            modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new ModelEvent.RegisterAdditional());
    }

    private static List<Class<?>> scan(Path root, ClassLoader classLoader) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                if (name.endsWith(".class") && !name.contains("-"))
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, classLoader));
            }
        }
        return classes;
    }

    /** The constructor may take the mod bus, the container and the side, in any order. */
    private void construct(Class<?> type, ModContainer container) throws Exception {
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> param = constructor.getParameterTypes()[i];
            args[i] = param == IEventBus.class ? modBus : param == ModContainer.class ? container
                    : param == Dist.class ? Dist.CLIENT : null;
            if (args[i] == null) throw new IllegalArgumentException(type + " takes a " + param + ", which the loader cannot give");
        }
        constructor.newInstance(args);
    }
}
