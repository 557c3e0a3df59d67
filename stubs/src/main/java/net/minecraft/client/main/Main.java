// Stand-in for the game's start: a small singleplayer game. It
// loads the mod with the loader, builds a server world and a client beside it, and turns each
// typed command into the events the game fires for that player action. README lists the commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class Main {
  /** What one hit of `hit` does, as a zombie's attack on normal difficulty. */
  private static final float HIT_DAMAGE = 3.0F;

  private final IEventBus modBus;
  public MinecraftServer server;
  public Minecraft client;
  public ServerPlayer player;

  public Main() throws Exception {
    Objects.requireNonNull(Items.ROTTEN_FLESH); // bootstraps the vanilla items
    modBus = ModLoader.load(Dist.CLIENT);
    newWorld(0L);
  }

  /**
   * The args are never read here, while Minecraft's Main parses them as launch options and opens
   * the game window; this one instead reads commands from standard input until it ends or a line
   * says quit.
   */
  public static void main(String[] args) throws Exception {
    Main game = new Main();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line = in.readLine(); line != null && game.run(line); line = in.readLine()) {
      // each line is one command
    }
  }

  /** Runs one command line and lets the client catch up; false at quit. */
  public boolean run(String line) {
    String command = line.replaceAll("#.*", "").trim();
    if (command.isEmpty()) {
      return true;
    }
    System.out.println("> " + command);
    String[] a = command.split("\\s+");
    if (a[0].equals("quit")) {
      return false;
    }
    try {
      command(a);
    } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
      System.out.println("? " + (e instanceof IndexOutOfBoundsException ? "missing argument" : e.getMessage()));
    }
    client.mirror(player);
    return true;
  }

  private void command(String[] a) {
    switch (a[0]) {
      case "seed" -> newWorld(Long.parseLong(a[1]));
      case "spawn" -> spawn(a);
      case "ride" -> entity(a[1]).startRiding(entity(a[2]));
      case "player" -> player = join(a[1]);
      case "hold" -> player.setItemInHand(InteractionHand.MAIN_HAND,
        a[1].equals("nothing") ? ItemStack.EMPTY : new ItemStack(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1));
      case "gamemode" -> player.getAbilities().instabuild = choose(a[1], "creative", "survival");
      case "use" -> use(a);
      case "hit" -> hurt(living(a.length > 2 ? a[2] : "me"), new DamageSource(entity(a[1])), HIT_DAMAGE);
      case "damage" -> hurt(living(a[1]), new DamageSource(null), Float.parseFloat(a[2]));
      case "kill" -> {
        LivingEntity living = living(a[1]);
        living.die(new DamageSource(null));
        System.out.println(living.getName() + " died");
      }
      case "tp" -> teleport(a);
      case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
      case "sound" -> sound(a);
      case "fire" -> entity(a[1]).setRemainingFireTicks(Integer.parseInt(a[2]));
      case "time" -> {
        boolean day = choose(a[1], "day", "night");
        server.getAllLevels().forEach(level -> level.day = day);
      }
      case "weather" -> {
        boolean rain = choose(a[1], "rain", "clear");
        server.getAllLevels().forEach(level -> level.raining = rain);
      }
      case "block" -> level(a, 4).blocks.add(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])));
      case "render" -> client.render();
      case "creative" -> CreativeModeTabs.TABS.forEach(tab -> System.out.println(tab.path() + ": "
        + client.buildCreativeTab(tab).stream().map(Minecraft::itemName).collect(Collectors.joining(", "))));
      case "status" -> status();
      case "respawn" -> respawn();
      case "reload" -> reload();
      default -> throw new IllegalArgumentException("unknown command " + a[0]);
    }
  }

  private void newWorld(long seed) {
    server = new MinecraftServer(seed);
    client = new Minecraft(modBus);
    player = join("Steve");
    client.mirror(player);
  }

  private ServerPlayer join(String name) {
    ServerPlayer online = server.getPlayerList().getPlayers().stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    if (online != null) {
      return online;
    }
    ServerPlayer joined = new ServerPlayer(server.getLevel("overworld"), name);
    joined.moveTo(0.0D, 64.0D, 0.0D, 0.0F, 0.0F);
    joined.serverLevel().addFreshEntity(joined);
    server.getPlayerList().getPlayers().add(joined);
    System.out.println(name + " joined the game");
    return joined;
  }

  private static boolean choose(String word, String yes, String no) {
    if (!word.equals(yes) && !word.equals(no)) {
      throw new IllegalArgumentException("expected " + yes + " or " + no);
    }
    return word.equals(yes);
  }

  private ServerLevel level(String[] a, int index) {
    ServerLevel level = server.getLevel(a.length > index ? a[index] : "overworld");
    if (level == null) {
      throw new IllegalArgumentException("unknown dimension " + a[index]);
    }
    return level;
  }

  /** An entity by id, a player by name, or "me". */
  private Entity entity(String ref) {
    for (ServerLevel level : server.getAllLevels()) {
      for (Entity e : level.entities) {
        if (ref.equals("me") ? e == player : ref.equals(String.valueOf(e.id)) || ref.equals(e.getName())) {
          return e;
        }
      }
    }
    throw new IllegalArgumentException("no entity " + ref);
  }

  private LivingEntity living(String ref) {
    if (entity(ref) instanceof LivingEntity living) {
      return living;
    }
    throw new IllegalArgumentException(ref + " is not alive");
  }

  private static Item item(String name) {
    for (ResourceLocation id : Registries.ITEM.keySet()) {
      if (id.path().equals(name) || id.toString().equals(name)) {
        return Registries.ITEM.get(id);
      }
    }
    throw new IllegalArgumentException("unknown item " + name);
  }

  private static double number(String s) {
    return Double.parseDouble(s);
  }

  private void spawn(String[] a) {
    EntityType<?> type = EntityType.ALL.stream().filter(t -> t.name.equals(a[1]) && t != EntityType.PLAYER).findFirst()
      .orElseThrow(() -> new IllegalArgumentException("cannot spawn " + a[1]));
    ServerLevel level = level(a, 5);
    Entity entity = type.create(level);
    entity.moveTo(number(a[2]), number(a[3]), number(a[4]), 0.0F, 0.0F);
    level.addFreshEntity(entity);
    System.out.println("spawned " + entity.getName() + " in " + level.dimension);
  }

  private void teleport(String[] a) {
    Entity entity = entity(a[1]);
    ServerLevel to = a.length > 5 ? level(a, 5) : (ServerLevel) entity.level();
    entity.changeDimension(new DimensionTransition(to, new Vec3(number(a[2]), number(a[3]), number(a[4])), Vec3.ZERO,
      entity.getYRot(), entity.getXRot(), DimensionTransition.DO_NOTHING));
  }

  /** A right click goes to the client's game first, then to the server. */
  private void use(String[] a) {
    PlayerInteractEvent server;
    if (a.length > 1) {
      Entity target = entity(a[1]);
      Entity seen = client.level.getEntity(target.getUUID());
      if (seen == null) {
        throw new IllegalArgumentException(target.getName() + " is not in " + player.getName() + "'s level");
      }
      NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(client.player, InteractionHand.MAIN_HAND, seen));
      server = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target));
    } else {
      NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(client.player, InteractionHand.MAIN_HAND));
      server = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
    }
    System.out.println("use: " + (server.isCanceled() ? server.getCancellationResult() : InteractionResult.PASS));
  }

  private static void hurt(LivingEntity target, DamageSource source, float amount) {
    System.out.println(target.hurt(source, amount)
      ? target.getName() + " is hurt, health " + target.getHealth() : target.getName() + " takes no damage");
  }

  /** Game ticks: every server entity, then the client catches up and ticks its own side. */
  private void tick(int ticks) {
    for (int i = 0; i < ticks; i++) {
      server.gameTime++;
      server.getAllLevels().forEach(ServerLevel::tickEntities);
      client.mirror(player);
      client.tick();
    }
  }

  /** The phantom's vanilla sounds, at vanilla's volume and pitch. */
  private void sound(String[] a) {
    if (!(entity(a[1]) instanceof Phantom phantom)) {
      throw new IllegalArgumentException(a[1] + " is not a phantom");
    }
    RandomSource random = phantom.getRandom();
    if (choose(a[2], "swoop", "ambient")) {
      phantom.playSound(SoundEvents.PHANTOM_SWOOP, 10.0F, 0.95F + random.nextFloat() * 0.1F);
    } else {
      phantom.playSound(SoundEvents.PHANTOM_AMBIENT, 1.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
    }
  }

  private void status() {
    for (ServerLevel level : server.getAllLevels()) {
      for (Entity e : level.entities) {
        StringBuilder s = new StringBuilder(String.format("%s in %s at %.2f %.2f %.2f", e.getName(), level.dimension, e.getX(), e.getY(), e.getZ()));
        if (e instanceof LivingEntity living) {
          s.append(" health ").append(living.getHealth());
        }
        if (e instanceof Mob mob) {
          s.append(" noAi ").append(mob.isNoAi()).append(" target ").append(mob.getTarget() == null ? "none" : mob.getTarget().getName())
            .append(" persistent ").append(mob.isPersistenceRequired());
          Vec3 wanted = mob.getMoveControl().wanted;
          s.append(wanted == null ? "" : String.format(" flying to %.2f %.2f %.2f", wanted.x, wanted.y, wanted.z));
        }
        if (e.getRemainingFireTicks() > 0) {
          s.append(" fire ").append(e.getRemainingFireTicks());
        }
        if (e instanceof Player p) {
          s.append(" holding ").append(p.getItemInHand(InteractionHand.MAIN_HAND));
        }
        e.attachments.forEach((type, value) -> s.append(" ").append(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type)).append("=").append(value));
        System.out.println(s);
      }
    }
  }

  /** The player dies and comes back at the spawn point as a new entity; copyOnDeath attachments go along. */
  private void respawn() {
    if (player.isAlive()) {
      player.die(new DamageSource(null));
    }
    ServerPlayer old = player;
    List<ServerPlayer> online = server.getPlayerList().getPlayers();
    online.remove(old);
    old.discard();
    player = join(old.getName());
    old.attachments.forEach((type, value) -> {
      if (type.copyOnDeath) {
        player.attachments.put(type, value);
      }
    });
  }

  /** Saves every entity's attachments with their codecs, then reloads each entity from that save. */
  private void reload() {
    for (ServerLevel level : server.getAllLevels()) {
      List<Entity> saved = List.copyOf(level.entities);
      level.entities.clear();
      for (Entity old : saved) {
        Entity loaded = old.type.create(level);
        loaded.restoreFrom(old);
        old.attachments.forEach((type, value) -> {
          if (type.codec != null) {
            Object data = save(type, value);
            System.out.println("saved " + old.getName() + " " + NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type) + " " + data);
            loaded.attachments.put(type, type.codec.decode(data));
          }
        });
        level.entities.add(loaded);
        if (loaded instanceof ServerPlayer p) {
          server.getPlayerList().getPlayers().replaceAll(q -> q == old ? p : q);
          player = old == player ? p : player;
        }
      }
      level.linkPassengers(saved);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T> Object save(AttachmentType<T> type, Object value) {
    return type.codec.encode((T) value);
  }
}
