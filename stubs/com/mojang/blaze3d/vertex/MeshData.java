// Stand-in for Mojang's MeshData (a renderer is not rebuilt here): built vertices, each
// {x, y, z, u, v, r, g, b, a}.
package com.mojang.blaze3d.vertex;

import java.util.List;

public record MeshData(VertexFormat format, VertexFormat.Mode mode, List<float[]> vertices) {

    public int quadCount() { return vertices.size() / 4; }
}
