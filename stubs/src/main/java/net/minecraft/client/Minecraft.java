// Stand-in for Minecraft's client: in singleplayer it sits beside
// the server, mirrors the level its player is in, receives the server's sounds, particles and
// synced attachments, plays sounds and particles, draws phantoms with the registered renderer,
// builds the creative tabs and looks up the mods' resources on the class path.
package net.minecraft.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PhantomRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.PlayLevelSoundEvent;

public class Minecraft {
  private static Minecraft instance;

  public final ParticleEngine particleEngine = new ParticleEngine();
  private final SoundManager soundManager = new SoundManager();
  private final IEventBus modBus;
  private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();
  public ClientLevel level;
  public LocalPlayer player;

  /** Starts the client: the mods register their entity renderers on their bus. */
  public Minecraft(IEventBus modBus) {
    this.modBus = modBus;
    instance = this;
    modBus.post(new EntityRenderersEvent.RegisterRenderers(renderers));
  }

  public static Minecraft getInstance() {
    return instance;
  }

  public SoundManager getSoundManager() {
    return soundManager;
  }

  /** Brings the client's level in line with the server level the player is in. */
  public void mirror(ServerPlayer self) {
    ServerLevel from = self.serverLevel();
    if (level == null || !level.dimension.equals(from.dimension)) {
      level = new ClientLevel(from.dimension, from.getServer().seed);
    }
    level.entities.removeIf(twin -> from.getEntity(twin.getUUID()) == null);
    for (Entity entity : from.entities) {
      Entity twin = level.getEntity(entity.getUUID());
      boolean fresh = twin == null;
      if (fresh) {
        twin = entity.type.create(level);
        level.entities.add(twin);
      }
      twin.restoreFrom(entity);
      if (fresh) {
        entity.attachments.keySet().forEach(type -> syncAttachment(entity, type));
      }
    }
    level.linkPassengers(from.entities);
    player = (LocalPlayer) level.getEntity(self.getUUID());
  }

  /** The attachment goes through its stream codec to the entity's twin, if the client has one. */
  @SuppressWarnings("unchecked")
  public <T> void syncAttachment(Entity from, AttachmentType<T> type) {
    Entity twin = level == null ? null : level.getEntity(from.getUUID());
    if (twin != null && type.streamCodec != null) {
      RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
      type.streamCodec.encode(buf, (T) from.attachments.get(type));
      twin.attachments.put(type, type.streamCodec.decode(buf));
    }
  }

  private boolean sees(ServerLevel from) {
    return level != null && level.dimension.equals(from.dimension);
  }

  public void receiveParticles(ServerLevel from, ParticleOptions particle, double x, double y, double z, int count,
      double xSpread, double ySpread, double zSpread) {
    // Offsets here are uniform within the spread, speeds are zero, and a count of zero spawns
    // nothing. The real client uses Gaussian offsets, speeds scaled by the packet's speed, and one
    // particle for a count of zero.
    for (int i = 0; sees(from) && i < count; i++) {
      particleEngine.createParticle(particle, x + (level.random.nextDouble() * 2 - 1) * xSpread,
        y + (level.random.nextDouble() * 2 - 1) * ySpread, z + (level.random.nextDouble() * 2 - 1) * zSpread, 0, 0, 0);
    }
  }

  public void receiveSound(ServerLevel from, PlayLevelSoundEvent.AtPosition sound) {
    if (sees(from)) {
      level.playSound(null, sound.getPosition().x, sound.getPosition().y, sound.getPosition().z, sound.getSound().value(),
        sound.getSource(), sound.getNewVolume(), sound.getNewPitch());
    }
  }

  public void tick() {
    if (level != null) {
      level.tickEntities();
    }
    soundManager.tick();
  }

  /** Draws each phantom with the renderer registered for phantoms, or vanilla's; prints each draw. */
  @SuppressWarnings("unchecked")
  public void render() {
    EntityRendererProvider<Phantom> provider = (EntityRendererProvider<Phantom>) renderers.getOrDefault(EntityType.PHANTOM,
      (EntityRendererProvider<Phantom>) PhantomRenderer::new);
    // A new renderer is built on every call, while the real game builds its entity renderers once
    // on each resource reload.
    EntityRenderer<Phantom> renderer = provider.create(new EntityRendererProvider.Context());
    for (Entity entity : level.entities) {
      if (entity instanceof Phantom phantom) {
        System.out.println("render " + phantom.getName() + " with " + renderer.getClass().getSimpleName());
        renderer.render(phantom, phantom.getYRot(), 0.0F, new PoseStack(), type -> color -> {
          findResource(type.texture().namespace(), type.texture().path());
          System.out.printf("  draw %s %s colour 0x%08X%n", type.texture(), type.name(), color);
        }, LightTexture.FULL_BRIGHT);
      }
    }
  }

  /** The vanilla items of the tab, then those the mods add on their bus. */
  public List<Item> buildCreativeTab(ResourceLocation tab) {
    List<Item> items = new ArrayList<>(CreativeModeTabs.vanillaContents().get(tab));
    modBus.post(new BuildCreativeModeTabContentsEvent(tab, items));
    return items;
  }

  /** The item's name from its namespace's en_us.json; its model and texture are looked up too. */
  public static String itemName(Item item) {
    ResourceLocation id = Registries.ITEM.getKey(item);
    if (id.namespace().equals("minecraft")) {
      // Vanilla names here are the id path with spaces, so compass stays lowercase, while the
      // game's own en_us file names it Compass.
      return id.path().replace('_', ' ');
    }
    JsonObject model = readJson(id.namespace(), "models/item/" + id.path() + ".json");
    if (model == null) {
      System.out.println("WARN: Missing model " + id);
    } else {
      ResourceLocation texture = ResourceLocation.parse(model.getAsJsonObject("textures").get("layer0").getAsString());
      findResource(texture.namespace(), "textures/" + texture.path() + ".png");
    }
    JsonObject lang = readJson(id.namespace(), "lang/en_us.json");
    if (lang == null || !lang.has(item.getDescriptionId())) {
      System.out.println("WARN: Missing translation " + item.getDescriptionId());
      return item.getDescriptionId();
    }
    return lang.get(item.getDescriptionId()).getAsString();
  }

  /** True if the resource is where the game looks for it; minecraft's own count as present. */
  public static boolean findResource(String namespace, String path) {
    if (namespace.equals("minecraft") || resource(namespace, path) != null) {
      return true;
    }
    System.out.println("WARN: Missing resource " + namespace + ":" + path);
    return false;
  }

  public static JsonObject readJson(String namespace, String path) {
    URL url = resource(namespace, path);
    if (url == null) {
      return null;
    }
    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
      return JsonParser.parseReader(reader).getAsJsonObject();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private static URL resource(String namespace, String path) {
    return Minecraft.class.getClassLoader().getResource("assets/" + namespace + "/" + path);
  }
}
