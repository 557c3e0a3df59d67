// Stand-in for NeoForge's EntityRenderersEvent: fired on the mod bus when the
// client sets up its entity renderers.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
  public static class RegisterRenderers extends EntityRenderersEvent {
    private final Map<EntityType<?>, EntityRendererProvider<?>> renderers;

    public RegisterRenderers(Map<EntityType<?>, EntityRendererProvider<?>> renderers) {
      this.renderers = renderers;
    }

    public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
      renderers.put(type, provider);
    }
  }
}
