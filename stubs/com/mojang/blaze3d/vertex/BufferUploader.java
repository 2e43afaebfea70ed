// Stand-in for Mojang's BufferUploader (a renderer is not rebuilt here): records each mesh drawn, so the host
// can report it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public final class BufferUploader {
    public static final List<MeshData> DRAWN = new ArrayList<>();

    public static void drawWithShader(MeshData mesh) { DRAWN.add(mesh); }
}
