/*
 * Draws every rope connection in two immediate-mode passes. The first builds, per connection, a
 * dark camera-facing ribbon along the sagging curve from CatenaryHelper, plus a small flickering
 * tinted cube at each bulb index. The second draws a larger cube with the lamp sprite from the
 * block atlas at the same bulb spots. Both passes resolve anchors the same way, through the
 * sub-level render pose when an anchor lies on one, so the two meshes line up. Vertices are made
 * camera-relative by subtracting camPos before the pose matrix is applied, and render state is set
 * once and partly restored at the end.
 */
package dev.garderix.hanging_light.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import dev.garderix.hanging_light.HangingLightConfig;
import dev.garderix.hanging_light.data.RopeConnection;
import dev.ryanhcode.sable.companion.ClientSubLevelAccess;
import dev.ryanhcode.sable.companion.SableCompanion;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class LightRopeRenderer {

    private static final ResourceLocation LAMP_TEX = ResourceLocation.fromNamespaceAndPath("hanging_light", "block/lamp");

    private static final float CORD_R      = 0.02f;
    private static final float CORD_G      = 0.02f;
    private static final float CORD_B      = 0.02f;
    private static final float CORD_HALF_W = 0.025f;
    private static final float BULB_SIZE   = 0.09f;
    private static final float LAMP_HALF   = 0.09375f; // 6/64

    public static void renderAll(List<RopeConnection> connections,
                                 PoseStack poseStack,
                                 MultiBufferSource.BufferSource bufferSource,
                                 Vec3 camPos, float partialTick) {
        // With nothing to draw, the batch flush and the GL state changes are skipped entirely.
        if (connections.isEmpty()) return;

        // Flush any pending GL-mode draws before we change state
        bufferSource.endBatch();

        RenderSystem.enableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is off so the cord ribbons and cube faces show whatever their vertex winding.
        RenderSystem.disableCull();

        Matrix4f mat = poseStack.last().pose();

        RenderSystem.setShader(GameRenderer::getPositionColorShader);

        for (RopeConnection conn : connections) {
            Vec3 p1 = resolveAnchor(conn.pos1(), conn.anchorPos1().yOffset, partialTick);
            Vec3 p2 = resolveAnchor(conn.pos2(), conn.anchorPos2().yOffset, partialTick);
            List<Vec3> pts = CatenaryHelper.compute(p1, p2);
            int[] bulbIdx = CatenaryHelper.bulbIndices(p1, p2);

            // Each connection gets its own builder and draw call, using position-plus-colour
            // quads.
            BufferBuilder buf = Tesselator.getInstance()
                    .begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);

            for (int i = 0; i < pts.size() - 1; i++)
                addCordSegment(buf, mat, pts.get(i).subtract(camPos), pts.get(i + 1).subtract(camPos));

            // The connection id's hash seeds the flicker phase, so different ropes don't flicker
            // in step.
            int ropeSeed = conn.id().hashCode();
            for (int i = 0; i < bulbIdx.length; i++) {
                Vec3 pt = pts.get(bulbIdx[i]).subtract(camPos);
                // Bulbs hang 0.125 below their cord point; the textured pass uses the same drop so
                // both cubes share a centre.
                float px = (float) pt.x, py = (float) pt.y - 0.125f, pz = (float) pt.z;
                // The loop counter i, not the point index, selects the colour and the flicker
                // phase.
                float[] rgb = conn.getBulbRgb(i);
                float fl = flicker(ropeSeed, i);
                addCube(buf, mat, px, py, pz, BULB_SIZE,
                        rgb[0] * fl, rgb[1] * fl, rgb[2] * fl);
            }

            MeshData mesh = buf.build();
            if (mesh != null) BufferUploader.drawWithShader(mesh);
        }

        // Textured pass — every bulb gets the full lamp texture
        TextureAtlasSprite sprite = Minecraft.getInstance()
                .getTextureAtlas(TextureAtlas.LOCATION_BLOCKS).apply(LAMP_TEX);

        float u0 = sprite.getU0(), u1 = sprite.getU1();
        float v0 = sprite.getV0(), v1 = sprite.getV1();

        RenderSystem.setShader(GameRenderer::getPositionTexColorShader);
        RenderSystem.setShaderTexture(0, TextureAtlas.LOCATION_BLOCKS);

        // Anchors, points and bulb indices are recomputed from the same inputs, so the textured
        // cubes land on the tinted ones.
        for (RopeConnection conn : connections) {
            Vec3 p1 = resolveAnchor(conn.pos1(), conn.anchorPos1().yOffset, partialTick);
            Vec3 p2 = resolveAnchor(conn.pos2(), conn.anchorPos2().yOffset, partialTick);
            List<Vec3> pts = CatenaryHelper.compute(p1, p2);
            int[] bulbIdx = CatenaryHelper.bulbIndices(p1, p2);

            BufferBuilder capBuf = Tesselator.getInstance()
                    .begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX_COLOR);

            for (int i = 0; i < bulbIdx.length; i++) {
                Vec3 pt = pts.get(bulbIdx[i]).subtract(camPos);
                // LAMP_HALF is a half-extent, giving a 0.1875 cube that surrounds the 0.09 tinted
                // cube.
                addTexCube(capBuf, mat, (float) pt.x, (float) pt.y - 0.125f, (float) pt.z, LAMP_HALF, u0, u1, v0, v1);
            }

            MeshData capMesh = capBuf.build();
            if (capMesh != null) BufferUploader.drawWithShader(capMesh);
        }

        // Depth test stays enabled, and the shader is left set to the textured one.
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Resolves an anchor to world space, accounting for Sable sub-level motion.
     * Block centre + yOffset, transformed via renderPose if the anchor is on a moving ship.
     */
    private static Vec3 resolveAnchor(BlockPos pos, float yOffset, float partialTick) {
        // Example: pos (10,64,5) with yOffset -0.3 gives (10.5,64.2,5.5) before any sub-level
        // transform.
        Vec3 local = Vec3.atCenterOf(pos).add(0, yOffset, 0);
        ClientSubLevelAccess subLevel = SableCompanion.INSTANCE.getContainingClient(pos);
        // Without a containing sub-level, the block-space point is returned unchanged as the world
        // position.
        return subLevel != null ? subLevel.renderPose(partialTick).transformPosition(local) : local;
    }

    private static void addTexCube(BufferBuilder buf, Matrix4f m,
                                   float cx, float cy, float cz, float h,
                                   float u0, float u1, float v0, float v1) {
        float x0 = cx - h, x1 = cx + h, y0 = cy - h, y1 = cy + h, z0 = cz - h, z1 = cz + h;
        // Faces in order are +z, -z, +y, -y, +x, -x, and each maps the whole sprite.
        texQ(buf, m, x0,y0,z1, x1,y0,z1, x1,y1,z1, x0,y1,z1, u0,u1,v0,v1);
        texQ(buf, m, x1,y0,z0, x0,y0,z0, x0,y1,z0, x1,y1,z0, u0,u1,v0,v1);
        texQ(buf, m, x0,y1,z1, x1,y1,z1, x1,y1,z0, x0,y1,z0, u0,u1,v0,v1);
        texQ(buf, m, x0,y0,z0, x1,y0,z0, x1,y0,z1, x0,y0,z1, u0,u1,v0,v1);
        texQ(buf, m, x1,y0,z1, x1,y0,z0, x1,y1,z0, x1,y1,z1, u0,u1,v0,v1);
        texQ(buf, m, x0,y0,z0, x0,y0,z1, x0,y1,z1, x0,y1,z0, u0,u1,v0,v1);
    }

    private static void texQ(BufferBuilder b, Matrix4f m,
                             float x1,float y1,float z1, float x2,float y2,float z2,
                             float x3,float y3,float z3, float x4,float y4,float z4,
                             float u0,float u1,float v0,float v1) {
        // The first two corners get v1 and the last two get v0, so on side faces the lower edge
        // takes the sprite's bottom row. White colour leaves the sprite untinted.
        b.addVertex(m,x1,y1,z1).setUv(u0,v1).setColor(1f,1f,1f,1f);
        b.addVertex(m,x2,y2,z2).setUv(u1,v1).setColor(1f,1f,1f,1f);
        b.addVertex(m,x3,y3,z3).setUv(u1,v0).setColor(1f,1f,1f,1f);
        b.addVertex(m,x4,y4,z4).setUv(u0,v0).setColor(1f,1f,1f,1f);
    }

    private static void addCordSegment(BufferBuilder buf, Matrix4f mat, Vec3 a, Vec3 b) {
        // Because a and b are camera-relative, the negated midpoint points from the segment toward
        // the camera.
        Vec3 segDir  = b.subtract(a).normalize();
        Vec3 midPoint = a.add(b).scale(0.5);
        Vec3 toCam   = midPoint.scale(-1.0).normalize();
        // right is perpendicular to both the segment and the view direction, so the ribbon faces
        // the camera at a total width of 0.05. A segment aimed straight at the camera gives a
        // near-zero cross product, which Vec3.normalize turns into zero, leaving that quad without
        // width.
        Vec3 right   = segDir.cross(toCam).normalize().scale(CORD_HALF_W);

        float ax = (float) a.x, ay = (float) a.y, az = (float) a.z;
        float bx = (float) b.x, by = (float) b.y, bz = (float) b.z;
        float rx = (float) right.x, ry = (float) right.y, rz = (float) right.z;

        // The vertex order a-left, a-right, b-right, b-left keeps the quad from twisting.
        buf.addVertex(mat, ax - rx, ay - ry, az - rz).setColor(CORD_R, CORD_G, CORD_B, 1f);
        buf.addVertex(mat, ax + rx, ay + ry, az + rz).setColor(CORD_R, CORD_G, CORD_B, 1f);
        buf.addVertex(mat, bx + rx, by + ry, bz + rz).setColor(CORD_R, CORD_G, CORD_B, 1f);
        buf.addVertex(mat, bx - rx, by - ry, bz - rz).setColor(CORD_R, CORD_G, CORD_B, 1f);
    }

    private static void addCube(BufferBuilder buf, Matrix4f m,
                                float cx, float cy, float cz, float s,
                                float r, float g, float b) {
        // s is the full edge length: BULB_SIZE 0.09 gives a 0.045 half-extent.
        float h = s * 0.5f;
        float x0 = cx - h, x1 = cx + h;
        float y0 = cy - h, y1 = cy + h;
        float z0 = cz - h, z1 = cz + h;

        // Same face order as addTexCube: +z, -z, +y, -y, +x, -x.
        quad(buf, m, x0,y0,z1,  x1,y0,z1,  x1,y1,z1,  x0,y1,z1,  r,g,b);
        quad(buf, m, x1,y0,z0,  x0,y0,z0,  x0,y1,z0,  x1,y1,z0,  r,g,b);
        quad(buf, m, x0,y1,z1,  x1,y1,z1,  x1,y1,z0,  x0,y1,z0,  r,g,b);
        quad(buf, m, x0,y0,z0,  x1,y0,z0,  x1,y0,z1,  x0,y0,z1,  r,g,b);
        quad(buf, m, x1,y0,z1,  x1,y0,z0,  x1,y1,z0,  x1,y1,z1,  r,g,b);
        quad(buf, m, x0,y0,z0,  x0,y0,z1,  x0,y1,z1,  x0,y1,z0,  r,g,b);
    }

    /**
     * Computes a flicker factor for a bulb.
     * Sums several sine waves of different frequencies with a per-rope
     * and per-bulb phase offset, clamped between the configured minimum and 0.68.
     */
    private static float flicker(int ropeSeed, int bulbIndex) {
        double speed  = HangingLightConfig.FLICKER_SPEED.get();
        double min    = HangingLightConfig.FLICKER_MIN.get();
        double center = HangingLightConfig.FLICKER_CENTER.get();

        // Seconds scaled by the configured speed; this is wall-clock time, so it advances
        // independently of partialTick.
        double t     = System.currentTimeMillis() * 0.001 * speed;
        // The low 16 bits of the seed times 0.0000931 span about 0 to 6.1 radians, close to one
        // full turn. Each further bulb shifts by the golden ratio, so neighbours rarely match.
        double phase = (ropeSeed & 0xFFFF) * 0.00009310 + bulbIndex * 1.6180339887;

        // Three waves at unrelated frequencies with amplitudes 0.12, 0.06 and 0.03 keep f within
        // ±0.21 of the centre.
        double f = Math.sin(t * 3.7  + phase)        * 0.12
                 + Math.sin(t * 8.13 + phase * 1.41) * 0.06
                 + Math.sin(t * 19.7 + phase * 0.57) * 0.03;

        // Example: center 0.55 and f 0.2 give 0.75, clamped to 0.68. If the configured minimum is
        // above 0.68, min wins and the bulb stays steady.
        return (float) Math.max(min, Math.min(0.68, center + f));
    }

    private static void quad(BufferBuilder b, Matrix4f m,
                             float x1,float y1,float z1,
                             float x2,float y2,float z2,
                             float x3,float y3,float z3,
                             float x4,float y4,float z4,
                             float r, float g, float bl) {
        // Alpha is always 1, so blending leaves cords and tinted bulbs opaque.
        b.addVertex(m, x1, y1, z1).setColor(r, g, bl, 1f);
        b.addVertex(m, x2, y2, z2).setColor(r, g, bl, 1f);
        b.addVertex(m, x3, y3, z3).setColor(r, g, bl, 1f);
        b.addVertex(m, x4, y4, z4).setColor(r, g, bl, 1f);
    }
}
