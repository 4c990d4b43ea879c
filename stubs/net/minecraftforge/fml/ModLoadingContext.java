// Stand-in for Forge.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    /** The id of the mod being loaded. */
    public String modId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Binds the spec to config/MODID-TYPE.toml: its values are read now and saved back there. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.bind(FMLPaths.CONFIGDIR.get().resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
