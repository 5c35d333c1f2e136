/*
 * Keeps mod-wide state static and fills it once per JVM through the synchronized loadMod: the mod
 * id, the Jade providers paired with their entity classes, and the linked-mod set that start swaps
 * before each new Host. Each Host owns its own level, command dispatcher and data-pack folder.
 * start reloads data and posts RegisterCommandsEvent before returning, which hands the dispatcher
 * that command later runs to the mod's listeners.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaPlugin;

/**
 * The host's part, as Forge, Minecraft and Jade do it around the mod: loads the mod once per JVM
 * (constructs it, registers its subscribers on their buses, fires the registry events, the renderers
 * and Jade's plugin), then each start gives a fresh server level with the mod's data reloaded and its
 * commands registered, and one client that joins as the first player.
 */
public final class Host {
    private static final Gson GSON = new Gson();
    private static final Path MOD_ROOT = modRoot();
    private static final List<Object[]> JADE_DATA = new ArrayList<>();
    private static final List<Object[]> JADE_TOOLTIP = new ArrayList<>();
    private static final Set<String> LINKED_MODS = new HashSet<>();
    private static String modId;

    private final ServerLevel level = new ServerLevel();
    private final Commands commands = new Commands();
    private final Path dataPack;

    private Host(Path dataPack) {
        this.dataPack = dataPack;
    }

    /** Loads the mod if needed and starts a server with default config; the linked mods count as loaded. */
    public static Host start(Path dataPack, String... linkedMods) {
        loadMod();
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            config.spec().getValues().values().forEach(value -> value.set(null));
        }
        LINKED_MODS.forEach(mod -> ModList.get().setLoaded(mod, false));
        LINKED_MODS.clear();
        LINKED_MODS.addAll(List.of(linkedMods));
        LINKED_MODS.forEach(mod -> ModList.get().setLoaded(mod, true));
        Host host = new Host(dataPack);
        host.reload();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(host.commands.getDispatcher()));
        return host;
    }

    public static String modId() {
        loadMod();
        return modId;
    }

    private static synchronized void loadMod() {
        if (modId != null) return;
        Map<String, Map<String, Object>> annotations = scanAnnotations();
        String modClass = null;
        // Unlike Forge, which loads every @Mod class, a single mod is used here: when several
        // classes carry @Mod, the last one walked gives both the id and the class.
        for (var entry : annotations.entrySet()) {
            if (entry.getValue().containsKey("Lnet/minecraftforge/fml/common/Mod;")) {
                modClass = entry.getKey();
                modId = (String) entry.getValue().get("Lnet/minecraftforge/fml/common/Mod;");
            }
        }
        ModList.get().setLoaded(modId, true);
        ModLoadingContext.get().setActiveModId(modId);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            Class.forName(modClass).getConstructor().newInstance();
            for (var entry : annotations.entrySet()) {
                Object bus = entry.getValue().get("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;");
                // Subscribers go on a bus by their bus value alone, with an absent one counting as
                // the game bus as in Forge; the Dist list and modid that Forge checks are not
                // read.
                if (bus != null) (bus.equals("MOD") ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(entry.getKey()));
            }
            // RegisterEvent is posted for only these three registries, in this order, while Forge
            // posts one for every registry.
            for (ResourceKey<?> key : List.of(Registries.ENTITY_TYPE, Registries.ITEM, Registries.f_279569_)) {
                modBus.post(new RegisterEvent(key));
            }
            modBus.post(new RegisterCapabilitiesEvent());
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(renderers);
            Minecraft.m_91087_().m_91290_().createRenderers(renderers.getProviders());
            for (var entry : annotations.entrySet()) {
                if (!entry.getValue().containsKey("Lsnownee/jade/api/WailaPlugin;")) continue;
                IWailaPlugin plugin = (IWailaPlugin) Class.forName(entry.getKey()).getConstructor().newInstance();
                plugin.register((provider, entityClass) -> JADE_DATA.add(new Object[]{provider, entityClass}));
                plugin.registerClient((provider, entityClass) -> JADE_TOOLTIP.add(new Object[]{provider, entityClass}));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try (Stream<Path> langs = Files.walk(MOD_ROOT.resolve("assets"))) {
            for (Path lang : langs.filter(p -> p.endsWith(Path.of("lang", "en_us.json"))).toList()) {
                Language.getInstance().putAll(GSON.fromJson(Files.readString(lang), new TypeToken<Map<String, String>>() { }.getType()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the annotations of every class in the mod's folder with ASM, as Forge scans a mod file. */
    private static Map<String, Map<String, Object>> scanAnnotations() {
        Map<String, Map<String, Object>> found = new LinkedHashMap<>();
        try (Stream<Path> files = Files.walk(MOD_ROOT)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                Map<String, Object> values = new HashMap<>();
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        values.put(descriptor, "");
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object value) {
                                if (name.equals("value")) values.put(descriptor, value);
                            }

                            @Override
                            public void visitEnum(String name, String enumDescriptor, String value) {
                                if (name.equals("bus")) values.put(descriptor, value);
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
                if (!values.isEmpty()) found.put(reader.getClassName().replace('/', '.'), values);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    private static Path modRoot() {
        try {
            return Path.of(Host.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    // data

    /** Reloads the data packs, as /reload does: the mod's resources, then the data-pack folder over them. */
    public void reload() {
        ResourceManager resources = directory -> {
            Map<ResourceLocation, String> files = new HashMap<>();
            for (Path pack : packs()) {
                forEachDataFile(pack, directory, (id, text) -> files.put(id, text));
            }
            return files;
        };
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        for (PreparableReloadListener listener : event.getListeners()) listener.reload(resources);
        Map<ResourceLocation, Set<ResourceLocation>> tags = new HashMap<>();
        for (Path pack : packs()) {
            // Tag files of both packs are merged into one set per tag, and only entity-type tags
            // are bound; the replace flag that vanilla reads is ignored.
            forEachDataFile(pack, "tags/entity_types", (file, text) -> {
                String path = file.getPath().substring("tags/entity_types/".length()).replaceAll("\\.json$", "");
                Set<ResourceLocation> values = tags.computeIfAbsent(new ResourceLocation(file.m_135827_(), path), k -> new LinkedHashSet<>());
                GSON.fromJson(text, JsonObject.class).getAsJsonArray("values").forEach(v -> values.add(new ResourceLocation(v.getAsString())));
            });
        }
        EntityType.bindTags(tags);
    }

    private List<Path> packs() {
        return dataPack == null ? List.of(MOD_ROOT) : List.of(MOD_ROOT, dataPack);
    }

    private static void forEachDataFile(Path pack, String directory, java.util.function.BiConsumer<ResourceLocation, String> action) {
        Path data = pack.resolve("data");
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path namespace : namespaces.toList()) {
                Path dir = namespace.resolve(directory);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                        String path = directory + "/" + dir.relativize(file).toString().replace('\\', '/');
                        action.accept(new ResourceLocation(namespace.getFileName().toString(), path), Files.readString(file));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // the world

    public ServerLevel level() {
        return level;
    }

    public static Minecraft client() {
        return Minecraft.m_91087_();
    }

    /** A stone floor whose top is at the given height, reaching radius blocks around x = z = 0. */
    public void floor(int top, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) level.m_7731_(new BlockPos(x, top - 1, z), Blocks.STONE.m_49966_(), 3);
        }
    }

    /** A player logs in at the position; the first one is the client's own. */
    public ServerPlayer join(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level, UUID.nameUUIDFromBytes(name.getBytes()), name);
        player.m_6034_(x, y, z);
        if (level.m_6907_().isEmpty()) client().connect(player);
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** The player respawns after death, or comes back from the End: a new player object made from the old one, as Clone. */
    public ServerPlayer respawn(ServerPlayer old, boolean wasDeath) {
        ServerPlayer player = new ServerPlayer(level, old.m_20148_(), old.getName());
        player.connection = old.connection;
        player.setPermissionLevel(old.getPermissionLevel());
        old.invalidateCaps();
        // Forge also posts PlayerRespawnEvent after a respawn; here Clone is the only event.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
        level.removeEntity(old);
        // The old position is kept even after a death, where vanilla puts the player at their
        // spawn point.
        player.m_6034_(old.m_20185_(), old.m_20186_(), old.m_20189_());
        level.m_7967_(player);
        return player;
    }

    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    /** An entity saved earlier comes back from its NBT (its ForgeCaps too) and joins the level. */
    public Entity load(CompoundTag saved) {
        Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(saved.getString("id"))).create(level);
        entity.deserializeNBT(saved);
        level.m_7967_(entity);
        return entity;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** The player types a command; the source holds the replies and errors. */
    public CommandSourceStack command(ServerPlayer player, String line) {
        CommandSourceStack source = player.createCommandSourceStack();
        commands.performPrefixedCommand(source, line);
        return source;
    }

    /** Jade looks at an entity: the server data providers fill its data, then the tooltip providers use it. */
    @SuppressWarnings("unchecked")
    public List<String> jadeTooltip(Entity entity) {
        CompoundTag data = new CompoundTag();
        EntityAccessor accessor = accessor(entity, data);
        for (Object[] entry : JADE_DATA) {
            // Server data goes straight into the tag the tooltip providers then read, with no
            // packet in between and no configuration, since the IPluginConfig passed is empty.
            if (((Class<?>) entry[1]).isInstance(entity)) ((IServerDataProvider<EntityAccessor>) entry[0]).appendServerData(data, accessor);
        }
        Entity seen = client().f_91073_ != null && client().f_91073_.m_6815_(entity.m_19879_()) != null ? client().f_91073_.m_6815_(entity.m_19879_()) : entity;
        List<String> lines = new ArrayList<>();
        for (Object[] entry : JADE_TOOLTIP) {
            if (((Class<?>) entry[1]).isInstance(seen)) {
                ((IEntityComponentProvider) entry[0]).appendTooltip(line -> lines.add(line.getString()), accessor(seen, data), new snownee.jade.api.config.IPluginConfig() { });
            }
        }
        return lines;
    }

    private static EntityAccessor accessor(Entity entity, CompoundTag data) {
        return new EntityAccessor() {
            @Override
            public Entity getEntity() {
                return entity;
            }

            @Override
            public CompoundTag getServerData() {
                return data;
            }
        };
    }
}
