/*
 * Builds the points of a sagging cord between two world points and picks which of those points
 * carry bulbs; every bulb index is below SEGMENTS, so it stays inside the 49-point list.
 */
package dev.garderix.hanging_light.client.renderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.phys.Vec3;

/** Pure maths — no OpenGL, safe to unit-test without a GL context. */
public class CatenaryHelper {

    private static final int    SEGMENTS   = 48;
    private static final double SAG_FACTOR = 0.07;

    /** Returns {@value SEGMENTS} + 1 points forming the hanging-cord arc. */
    public static List<Vec3> compute(Vec3 p1, Vec3 p2) {
        List<Vec3> points = new ArrayList<>(SEGMENTS + 1);
        double dx = p2.x - p1.x, dy = p2.y - p1.y, dz = p2.z - p1.z;
        double horizDist = Math.sqrt(dx * dx + dz * dz);
        // Sag depends on horizontal span only and is floored at 0.3: a 10-block span sags 0.7.
        double sag = Math.max(0.3, horizDist * SAG_FACTOR);

        for (int i = 0; i <= SEGMENTS; i++) {
            double t = (double) i / SEGMENTS;
            double x = p1.x + dx * t;
            double z = p1.z + dz * t;
            double linearY = p1.y + dy * t;
            // sin(πt) keeps both ends exact and peaks at mid-span.
            double sagOffset = sag * Math.sin(t * Math.PI);
            points.add(new Vec3(x, linearY - sagOffset, z));
        }
        return points;
    }

    /** Indices into {@link #compute} for bulb placement, evenly spaced. */
    public static int[] bulbIndices(Vec3 p1, Vec3 p2) {
        double dist = p1.distanceTo(p2);
        // About one bulb per 0.75 blocks: 6 blocks gives 8 bulbs at indices 3, 9, …, 45. Past 48
        // bulbs the step floors at 1.
        int bulbCount = Math.max(1, (int)(dist / 0.75));
        int step = Math.max(1, SEGMENTS / bulbCount);
        int[] indices = new int[SEGMENTS / step + 1];
        int idx = 0;
        for (int i = step / 2; i < SEGMENTS; i += step)
            if (idx < indices.length) indices[idx++] = i;
        return Arrays.copyOf(indices, idx);
    }
}
