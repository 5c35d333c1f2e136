package standin.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's class loader, installed as the system class loader
 * (-Djava.system.class.loader=standin.mixin.MixinClassLoader), as Forge's launcher loads the game:
 * game, mod, host and test classes are read from the parent and passed through Mixin; everything else
 * (the JDK, libraries, this glue) comes from the parent.
 */
public final class MixinClassLoader extends ClassLoader {
    static { registerAsParallelCapable(); }
    private static final List<String> PREFIXES = List.of("net.minecraft.", "net.minecraftforge.", "com.mojang.",
            "snownee.", "dev.fenlelor.", "standin.", "example.");
    private volatile boolean mixinReady;
    private boolean mixinStarting;

    public MixinClassLoader(ClassLoader parent) {
        super("mixin-host", parent);
    }

    /** Starts Mixin on the first game class, with the mod's mixin config, <modId>.mixins.json. */
    private void ensureMixin() {
        if (mixinReady) return;
        synchronized (this) {
            if (mixinReady || mixinStarting) return;
            mixinStarting = true;
            try (InputStream in = getParent().getResourceAsStream("META-INF/mods.toml")) {
                String toml = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
                MixinHost.init(this, m.find() ? new String[]{m.group(1) + ".mixins.json"} : new String[0]);
                mixinReady = true;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } finally {
                mixinStarting = false;
            }
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("standin.mixin.") || PREFIXES.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
        ensureMixin();
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) throw new ClassNotFoundException(name);
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                bytes = MixinHost.transform(name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
