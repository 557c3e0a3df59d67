// Stand-in for Minecraft's server: an overworld and a nether,
// the online players and the game time.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
  public final long seed;
  public long gameTime;
  public int lastEntityId;
  private final Map<String, ServerLevel> levels = new LinkedHashMap<>();
  private final PlayerList playerList = new PlayerList();

  public MinecraftServer(long seed) {
    this.seed = seed;
    // Unlike the game, there is no end level, so getLevel gives null for any other name.
    levels.put("overworld", new ServerLevel(this, "overworld"));
    levels.put("nether", new ServerLevel(this, "nether"));
  }

  public Iterable<ServerLevel> getAllLevels() {
    return levels.values();
  }

  public ServerLevel getLevel(String dimension) {
    return levels.get(dimension);
  }

  public PlayerList getPlayerList() {
    return playerList;
  }
}
