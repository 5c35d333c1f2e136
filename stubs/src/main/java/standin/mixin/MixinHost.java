package standin.mixin;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/** One-per-JVM Mixin set-up; then transform(name, bytes) for every class a game loader defines. */
public final class MixinHost {
    private static volatile IMixinTransformer transformer;
    private static volatile ClassLoader gameLoader = MixinHost.class.getClassLoader();

    private MixinHost() {}

    static ClassLoader resources() { return MixinHost.class.getClassLoader(); }
    static ClassLoader gameLoader() { return gameLoader; }

    public static synchronized void init(ClassLoader loader, String... configs) {
        gameLoader = loader;
        if (transformer != null) return;                      // Mixin allows one transformer per JVM
        MixinBootstrap.init();                                // finds HostMixinService, offers it the factory
        MixinEnvironment env = MixinEnvironment.getDefaultEnvironment();
        env.setSide(MixinEnvironment.Side.CLIENT);                       // else "client" mixins are skipped
        env.setOption(MixinEnvironment.Option.DEBUG_INJECTORS, true);    // an @Inject that finds no target throws
        for (String c : configs) Mixins.addConfiguration(c);
        try {
            java.lang.reflect.Method m = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            m.setAccessible(true);
            m.invoke(null, MixinEnvironment.Phase.INIT);
            m.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        transformer = HostMixinService.transformerFactory.createTransformer();
    }

    public static byte[] transform(String className, byte[] bytes) {
        IMixinTransformer t = transformer;
        return t == null ? bytes : t.transformClassBytes(className, className, bytes);
    }
}
