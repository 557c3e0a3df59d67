// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.portal.DimensionTransition;

public class ServerPlayer extends Player {
  public ServerPlayer(ServerLevel level, String name) {
    super(level, name);
  }

  public ServerLevel serverLevel() {
    return (ServerLevel) level();
  }

  /** A player is moved as it is, to any level. */
  @Override
  public Entity changeDimension(DimensionTransition transition) {
    return moveInto(transition);
  }
}
