package kl1d.movement_v2.client;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Implements the datagen entrypoint but adds no providers, so datagen produces nothing from it.
 */
public class Movement_v2DataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // No built-in datagen is enabled for Movement V2.
	}
}
