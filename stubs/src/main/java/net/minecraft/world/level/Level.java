// Stand-in for Minecraft's Level: one dimension's entities and
// solid blocks, its daylight and rain. No physics: a box collides with solid blocks only.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.PlayLevelSoundEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Level {
  public final RandomSource random;
  public final String dimension;
  public final List<Entity> entities = new ArrayList<>();
  public final Set<BlockPos> blocks = new HashSet<>();
  public boolean day = true;
  public boolean raining;

  protected Level(String dimension, long seed) {
    this.dimension = dimension;
    this.random = RandomSource.create(seed);
  }

  public abstract boolean isClientSide();

  /** The nether has a roof and a fixed time: no sky, so no daylight and no rain. */
  public boolean hasSky() {
    return !dimension.equals("nether");
  }

  public boolean isDay() {
    return day && hasSky();
  }

  public boolean canSeeSky(BlockPos pos) {
    return hasSky() && blocks.stream().noneMatch(b -> b.x() == pos.x() && b.z() == pos.z() && b.y() > pos.y());
  }

  public boolean noCollision(Entity entity, AABB box) {
    return blocks.stream().noneMatch(b -> box.intersects(new AABB(b.x(), b.y(), b.z(), b.x() + 1, b.y() + 1, b.z() + 1)));
  }

  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
    return entities.stream().filter(type::isInstance).map(type::cast)
      .filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
  }

  public Entity getEntity(UUID uuid) {
    return entities.stream().filter(e -> e.getUUID().equals(uuid)).findFirst().orElse(null);
  }

  /** One tick of each entity still here, each followed by its tick events, a player's first. */
  public void tickEntities() {
    for (Entity entity : List.copyOf(entities)) {
      if (entities.contains(entity)) {
        entity.tick();
        if (entity instanceof Player player) {
          NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
      }
    }
  }

  /** Gives each entity here the passengers that its twin among the others carries. */
  public void linkPassengers(List<Entity> twins) {
    for (Entity e : twins) {
      Entity twin = getEntity(e.getUUID());
      if (twin != null) {
        twin.getPassengers().clear();
        e.getPassengers().stream().map(p -> getEntity(p.getUUID())).filter(p -> p != null).forEach(p -> p.startRiding(twin));
      }
    }
  }

  /** Posts the sound on the game bus; unless a listener cancels it, the sound goes on to be heard. */
  public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    PlayLevelSoundEvent.AtPosition event = NeoForge.EVENT_BUS.post(
      new PlayLevelSoundEvent.AtPosition(this, new Vec3(x, y, z), Holder.direct(sound), source, volume, pitch));
    if (!event.isCanceled() && event.getSound() != null) {
      hear(event);
    }
  }

  /** The server sends the sound to the client; the client plays it. */
  protected abstract void hear(PlayLevelSoundEvent.AtPosition event);
}
