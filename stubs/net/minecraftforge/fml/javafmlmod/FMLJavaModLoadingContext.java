// Stand-in for Forge: loads a mod class as Forge would.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    private IEventBus modEventBus;

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /** Gives the mod a fresh event bus and its id in context, then constructs it; returns that bus. */
    public static IEventBus load(Class<?> modClass) throws ReflectiveOperationException {
        INSTANCE.modEventBus = new IEventBus();
        ModLoadingContext.get().modId = modClass.getAnnotation(Mod.class).value();
        modClass.getConstructor().newInstance();
        return INSTANCE.modEventBus;
    }
}
