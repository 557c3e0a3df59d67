// Stand-in for Minecraft's PlayerList: the online players.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
  private final List<ServerPlayer> players = new ArrayList<>();

  public List<ServerPlayer> getPlayers() {
    return players;
  }

  public ServerPlayer getPlayer(UUID uuid) {
    return players.stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
  }
}
