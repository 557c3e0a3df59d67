// Stand-in for Minecraft's MoveControl: it records where the mob
// is asked to fly; nothing flies it there.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.phys.Vec3;

public class MoveControl {
  public Vec3 wanted;
  public void setWantedPosition(double x, double y, double z, double speed) {
    wanted = new Vec3(x, y, z);
  }
}
