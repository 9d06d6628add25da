// Stand-in for NeoForge 21.1's mod loader: finds the mod, builds it on its mod bus and posts the loading events.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {}

    /** Loads the mod described by META-INF/neoforge.mods.toml on the dist, with its configs under <runFolder>/config. */
    public static void load(Dist dist, Path runFolder) throws Exception {
        FMLEnvironment.dist = dist;
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        List<Config> mods = new TomlParser().parse(modsToml).get("mods");
        // Only the first listed mod loads here, while NeoForge loads every mod in the file.
        String modId = mods.get(0).get("modId");

        Path classes = Path.of(modsToml.toURI()).getParent().getParent();
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
                Class<?> c = Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader());
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) modClass = c;
                EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
                // The modid is not checked here, unlike NeoForge.
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) subscribers.add(c);
            }
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class with the id " + modId + " of neoforge.mods.toml");

        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(runFolder.resolve("config"));
        // This needs exactly an (IEventBus, ModContainer) constructor, while NeoForge also accepts
        // other parameter sets.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        for (Class<?> c : subscribers) {
            boolean onModBus = c.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD;
            (onModBus ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        // One RegisterEvent is posted here, where NeoForge posts one per registry.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterGuiLayersEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }
}
