// Stand-in for Minecraft's SoundManager: looks each sound up in
// its namespace's sounds.json, prints what plays, and ticks tickable sounds until they stop.
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
  private final List<AbstractTickableSoundInstance> ticking = new ArrayList<>();

  public void play(SoundInstance sound) {
    ResourceLocation id = sound.getLocation();
    // Sounds in the minecraft namespace are never looked up here, so they always print, while
    // Minecraft's manager checks every namespace against its loaded sound events.
    if (!id.namespace().equals("minecraft")) {
      JsonObject sounds = Minecraft.readJson(id.namespace(), "sounds.json");
      JsonObject entry = sounds == null ? null : sounds.getAsJsonObject(id.path());
      if (entry == null || entry.getAsJsonArray("sounds").isEmpty()) {
        System.out.println("WARN: Unable to play unknown soundEvent: " + id);
        return;
      }
      JsonElement first = entry.getAsJsonArray("sounds").get(0);
      ResourceLocation file = ResourceLocation.parse(first.isJsonObject() ? first.getAsJsonObject().get("name").getAsString() : first.getAsString());
      Minecraft.findResource(file.namespace(), "sounds/" + file.path() + ".ogg");
    }
    System.out.println("sound " + sound);
    if (sound instanceof AbstractTickableSoundInstance tickable) {
      ticking.add(tickable);
    }
  }

  public void tick() {
    for (AbstractTickableSoundInstance sound : List.copyOf(ticking)) {
      sound.tick();
      if (sound.isStopped()) {
        ticking.remove(sound);
        System.out.println("sound stopped " + sound.getLocation());
      }
    }
  }
}
