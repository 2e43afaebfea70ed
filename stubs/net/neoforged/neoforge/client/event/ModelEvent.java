// Stand-in for NeoForge's ModelEvent (NeoForge is not served here, but for its event bus): RegisterAdditional
// keeps the models asked for and logs one whose json is missing under assets/<ns>/models/.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.bus.api.Event;

import org.slf4j.LoggerFactory;

public abstract class ModelEvent extends Event {

    public static class RegisterAdditional extends ModelEvent {
        public static final Set<ModelResourceLocation> MODELS = new LinkedHashSet<>();

        public void register(ModelResourceLocation model) {
            String json = "assets/" + model.id().getNamespace() + "/models/" + model.id().getPath() + ".json";
            if (getClass().getClassLoader().getResource(json) == null)
                LoggerFactory.getLogger(ModelEvent.class).error("Missing model {} for {}", json, model);
            MODELS.add(model);
        }
    }
}
