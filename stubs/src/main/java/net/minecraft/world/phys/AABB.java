// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

public class AABB {
  public final double minX;
  public final double minY;
  public final double minZ;
  public final double maxX;
  public final double maxY;
  public final double maxZ;

  public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
    minX = Math.min(x1, x2);
    minY = Math.min(y1, y2);
    minZ = Math.min(z1, z2);
    maxX = Math.max(x1, x2);
    maxY = Math.max(y1, y2);
    maxZ = Math.max(z1, z2);
  }

  public AABB(Vec3 from, Vec3 to) {
    this(from.x, from.y, from.z, to.x, to.y, to.z);
  }

  public AABB inflate(double d) {
    return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d);
  }

  public AABB move(double dx, double dy, double dz) {
    return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
  }

  public boolean intersects(AABB o) {
    return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
  }

  /** Squared distance from the point to the nearest point of the box; zero inside it. */
  public double distanceToSqr(Vec3 p) {
    double dx = Math.max(Math.max(minX - p.x, p.x - maxX), 0.0D);
    double dy = Math.max(Math.max(minY - p.y, p.y - maxY), 0.0D);
    double dz = Math.max(Math.max(minZ - p.z, p.z - maxZ), 0.0D);
    return dx * dx + dy * dy + dz * dz;
  }
}
