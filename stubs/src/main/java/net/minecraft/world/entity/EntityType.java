// Stand-in for Minecraft's EntityType: the entities the game can
// spawn, with their size.
package net.minecraft.world.entity;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
  public static final EntityType<Phantom> PHANTOM = new EntityType<>("phantom", Phantom::new, 0.9F, 0.5F);
  public static final EntityType<Mob> ZOMBIE = new EntityType<>("zombie", Mob::new, 0.6F, 1.95F);
  public static final EntityType<Boat> BOAT = new EntityType<>("boat", Boat::new, 1.375F, 0.5625F);
  /**
   * Unlike the game, where creating a player through its type gives null, this makes a blank-named
   * server or local player.
   */
  public static final EntityType<Player> PLAYER = new EntityType<>("player",
    (type, level) -> level instanceof ServerLevel server ? new ServerPlayer(server, "") : new LocalPlayer(level, ""), 0.6F, 1.8F);
  public static final List<EntityType<?>> ALL = List.of(PHANTOM, ZOMBIE, BOAT, PLAYER);

  public final String name;
  public final float width;
  public final float height;
  private final BiFunction<EntityType<T>, Level, T> factory;

  private EntityType(String name, BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
    this.name = name;
    this.factory = factory;
    this.width = width;
    this.height = height;
  }

  public T create(Level level) {
    return factory.apply(this, level);
  }
}
