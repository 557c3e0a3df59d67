// Stand-in for Minecraft's Entity: an id, a UUID, a level, a
// position and rotation, fire, passengers and data attachments. No movement of its own.
// As in the game, changeDimension to another level returns a new entity; a player moves itself.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
  public final EntityType<?> type;
  public int id;
  public int tickCount;
  protected UUID uuid;
  private Level level;
  private double x;
  private double y;
  private double z;
  private float yRot;
  private float xRot;
  private Vec3 deltaMovement = Vec3.ZERO;
  private int remainingFireTicks;
  private boolean removed;
  private Entity vehicle;
  private final List<Entity> passengers = new ArrayList<>();
  protected final RandomSource random;
  public final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

  public Entity(EntityType<?> type, Level level) {
    this.type = type;
    this.level = level;
    this.random = RandomSource.create(level.random.nextLong());
    this.uuid = new UUID(random.nextLong(), random.nextLong());
  }

  public String getName() {
    return type.name + " #" + id;
  }

  public UUID getUUID() {
    return uuid;
  }

  public Level level() {
    return level;
  }

  public MinecraftServer getServer() {
    return level instanceof ServerLevel server ? server.getServer() : null;
  }

  public RandomSource getRandom() {
    return random;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }

  public double getEyeY() {
    return y + type.height * 0.85F;
  }

  public float getYRot() {
    return yRot;
  }

  public float getXRot() {
    return xRot;
  }

  public float getBbHeight() {
    return type.height;
  }

  public Vec3 position() {
    return new Vec3(x, y, z);
  }

  public BlockPos blockPosition() {
    return BlockPos.containing(x, y, z);
  }

  public AABB getBoundingBox() {
    double half = type.width / 2.0D;
    return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
  }

  public double distanceToSqr(Entity other) {
    return position().distanceToSqr(other.position());
  }

  public void moveTo(double x, double y, double z, float yRot, float xRot) {
    this.x = x;
    this.y = y;
    this.z = z;
    this.yRot = yRot;
    this.xRot = xRot;
  }

  public void teleportTo(double x, double y, double z) {
    moveTo(x, y, z, yRot, xRot);
  }

  public void setDeltaMovement(Vec3 motion) {
    deltaMovement = motion;
  }

  /**
   * Within its level the entity itself moves. To another level, as in the game, a new entity of its
   * type takes its saved state and the attachments that have a codec, and this one is discarded.
   */
  public Entity changeDimension(DimensionTransition transition) {
    if (transition.newLevel() == level) {
      return moveInto(transition);
    }
    Entity copy = type.create(transition.newLevel());
    copy.restoreFrom(this);
    attachments.forEach((attachment, value) -> {
      if (attachment.codec != null) {
        copy.attachments.put(attachment, value);
      }
    });
    discard();
    return copy.moveInto(transition);
  }

  /** Moves this same entity into the transition's level and places it there. */
  protected Entity moveInto(DimensionTransition transition) {
    stopRiding();
    level.entities.remove(this);
    level = transition.newLevel();
    level.entities.add(this);
    moveTo(transition.pos().x, transition.pos().y, transition.pos().z, transition.yRot(), transition.xRot());
    setDeltaMovement(transition.speed());
    transition.postDimensionTransition().onTransition(this);
    return this;
  }

  public List<Entity> getPassengers() {
    return passengers;
  }

  public void startRiding(Entity vehicle) {
    stopRiding();
    this.vehicle = vehicle;
    vehicle.passengers.add(this);
  }

  public void stopRiding() {
    if (vehicle != null) {
      vehicle.passengers.remove(this);
      vehicle = null;
    }
  }

  public int getRemainingFireTicks() {
    return remainingFireTicks;
  }

  public void setRemainingFireTicks(int ticks) {
    remainingFireTicks = ticks;
  }

  public void clearFire() {
    remainingFireTicks = 0;
  }

  public boolean isInWaterRainOrBubble() {
    return level.raining && level.canSeeSky(blockPosition());
  }

  public boolean isAlive() {
    return !removed;
  }

  public void discard() {
    removed = true;
    stopRiding();
    level.entities.remove(this);
  }

  /** One game tick: the tick count goes up and fire burns down. */
  public void tick() {
    tickCount++;
    if (remainingFireTicks > 0) {
      remainingFireTicks--;
    }
  }

  public SoundSource getSoundSource() {
    return SoundSource.NEUTRAL;
  }

  public void playSound(SoundEvent sound, float volume, float pitch) {
    level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
  }

  @SuppressWarnings("unchecked")
  public <T> T getData(Supplier<AttachmentType<T>> holder) {
    AttachmentType<T> type = holder.get();
    return (T) attachments.computeIfAbsent(type, t -> type.defaultValue.get());
  }

  /** On the server, an attachment that has a stream codec is sent on to the client's twin. */
  @SuppressWarnings("unchecked")
  public <T> T setData(Supplier<AttachmentType<T>> holder, T value) {
    AttachmentType<T> type = holder.get();
    T previous = (T) attachments.put(type, value);
    if (type.streamCodec != null && level instanceof ServerLevel && Minecraft.getInstance() != null) {
      Minecraft.getInstance().syncAttachment(this, type);
    }
    return previous;
  }

  /** Takes the other entity's saved state: identity, place, fire (not attachments nor passengers). */
  public void restoreFrom(Entity other) {
    id = other.id;
    uuid = other.uuid;
    moveTo(other.x, other.y, other.z, other.yRot, other.xRot);
    remainingFireTicks = other.remainingFireTicks;
  }
}
