// Stand-in for Minecraft's ServerLevel: a level on the server;
// what a player would see or hear of it is handed to the client.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.PlayLevelSoundEvent;

public class ServerLevel extends Level {
  private final MinecraftServer server;

  public ServerLevel(MinecraftServer server, String dimension) {
    super(dimension, server.seed ^ dimension.hashCode());
    this.server = server;
  }

  @Override
  public boolean isClientSide() {
    return false;
  }

  public MinecraftServer getServer() {
    return server;
  }

  public long getGameTime() {
    return server.gameTime;
  }

  public void addFreshEntity(Entity entity) {
    entity.id = ++server.lastEntityId;
    entities.add(entity);
  }

  public int sendParticles(ParticleOptions particle, double x, double y, double z, int count,
      double xSpread, double ySpread, double zSpread, double speed) {
    Minecraft client = Minecraft.getInstance();
    if (client != null) {
      client.receiveParticles(this, particle, x, y, z, count, xSpread, ySpread, zSpread);
    }
    // Returns the particle count, unlike the game, which returns how many players were sent the
    // particles; speed is ignored here.
    return count;
  }

  @Override
  protected void hear(PlayLevelSoundEvent.AtPosition event) {
    Minecraft client = Minecraft.getInstance();
    if (client != null) {
      client.receiveSound(this, event);
    }
  }
}
