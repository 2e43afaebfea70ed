// Stand-in for Mojang's BufferBuilder (a renderer is not rebuilt here): keeps each vertex's transformed
// position, uv and colour.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    private final VertexFormat.Mode mode;
    private final VertexFormat format;
    private final List<float[]> vertices = new ArrayList<>();

    BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
    }

    public BufferBuilder addVertex(Matrix4f pose, float x, float y, float z) {
        Vector3f p = pose.transformPosition(x, y, z, new Vector3f());
        // Here an unset uv reads 0,0 and an unset colour reads opaque white; Mojang's builder
        // instead throws when a vertex lacks an element of its format.
        vertices.add(new float[]{p.x, p.y, p.z, 0, 0, 1, 1, 1, 1});
        return this;
    }

    public BufferBuilder setUv(float u, float v) {
        float[] last = vertices.get(vertices.size() - 1);
        last[3] = u;
        last[4] = v;
        return this;
    }

    public BufferBuilder setColor(float r, float g, float b, float a) {
        float[] last = vertices.get(vertices.size() - 1);
        last[5] = r;
        last[6] = g;
        last[7] = b;
        last[8] = a;
        return this;
    }

    /** Null when no vertex was added. */
    public MeshData build() {
        return vertices.isEmpty() ? null : new MeshData(format, mode, List.copyOf(vertices));
    }
}
