// Stand-in for Fabric API's data generator: the mod adds no providers to it, so it holds none.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
