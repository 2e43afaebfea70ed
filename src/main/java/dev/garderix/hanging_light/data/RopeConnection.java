/*
 * Immutable description of one rope between two block positions in a dimension: an id, a preset
 * colour, an optional packed custom RGB (-1 when unset) and an anchor for each end. STREAM_CODEC
 * converts it to and from network bytes, and toNbt/fromNbt do the same for saving. The with*
 * methods return a copy with one field changed and keep the id, so the stored rope can be located
 * and replaced. getBulbRgb prefers the custom colour over the preset.
 */
package dev.garderix.hanging_light.data;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public record RopeConnection(
        UUID id,
        BlockPos pos1,
        BlockPos pos2,
        RopeColor color,
        ResourceKey<Level> dimension,
        int customRgb,
        AnchorPos anchorPos1,
        AnchorPos anchorPos2
) {
    /**
     * The writer and reader must use the same field order. The colour goes as its enum name, the
     * dimension as a resource location string, and each anchor as a single ordinal byte.
     */
    public static final StreamCodec<FriendlyByteBuf, RopeConnection> STREAM_CODEC = StreamCodec.of(
            (buf, conn) -> {
                buf.writeUUID(conn.id);
                buf.writeBlockPos(conn.pos1);
                buf.writeBlockPos(conn.pos2);
                buf.writeUtf(conn.color.name());
                buf.writeUtf(conn.dimension.location().toString());
                buf.writeInt(conn.customRgb);
                buf.writeByte(conn.anchorPos1.ordinal());
                buf.writeByte(conn.anchorPos2.ordinal());
            },
            buf -> new RopeConnection(
                    buf.readUUID(),
                    buf.readBlockPos(),
                    buf.readBlockPos(),
                    RopeColor.valueOf(buf.readUtf()),
                    ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(buf.readUtf())),
                    buf.readInt(),
                    AnchorPos.fromByte(buf.readByte()),
                    AnchorPos.fromByte(buf.readByte())
            )
    );

    public static RopeConnection create(BlockPos pos1, BlockPos pos2, RopeColor color, ResourceKey<Level> dimension) {
        // New ropes get a random id, no custom colour (-1) and both anchors in the middle.
        return new RopeConnection(UUID.randomUUID(), pos1, pos2, color, dimension, -1, AnchorPos.MIDDLE, AnchorPos.MIDDLE);
    }

    public RopeConnection withCustomColor(int packedRgb) {
        return new RopeConnection(id, pos1, pos2, color, dimension, packedRgb, anchorPos1, anchorPos2);
    }

    public RopeConnection withAnchorPos1(AnchorPos pos) {
        return new RopeConnection(id, pos1, pos2, color, dimension, customRgb, pos, anchorPos2);
    }

    public RopeConnection withAnchorPos2(AnchorPos pos) {
        return new RopeConnection(id, pos1, pos2, color, dimension, customRgb, anchorPos1, pos);
    }

    public float[] getBulbRgb(int bulbIndex) {
        // A custom colour overrides the preset, including RGB's cycling. Example: 0x336699 gives
        // {0.2, 0.4, 0.6}.
        if (customRgb != -1) {
            return new float[]{
                    ((customRgb >> 16) & 0xFF) / 255f,
                    ((customRgb >>  8) & 0xFF) / 255f,
                     (customRgb        & 0xFF) / 255f
            };
        }
        return color.getRgbAt(bulbIndex);
    }

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.putUUID("id", id);
        // Positions are packed into one long with asLong and restored with BlockPos.of.
        tag.putLong("pos1", pos1.asLong());
        tag.putLong("pos2", pos2.asLong());
        tag.putString("color", color.name());
        tag.putString("dimension", dimension.location().toString());
        tag.putInt("customRgb", customRgb);
        tag.putByte("anchorPos1", (byte) anchorPos1.ordinal());
        tag.putByte("anchorPos2", (byte) anchorPos2.ordinal());
        return tag;
    }

    public static RopeConnection fromNbt(CompoundTag tag) {
        return new RopeConnection(
                tag.getUUID("id"),
                BlockPos.of(tag.getLong("pos1")),
                BlockPos.of(tag.getLong("pos2")),
                RopeColor.valueOf(tag.getString("color")),
                ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(tag.getString("dimension"))),
                tag.contains("customRgb") ? tag.getInt("customRgb") : -1,
                tag.contains("anchorPos1") ? AnchorPos.fromByte(tag.getByte("anchorPos1")) : AnchorPos.MIDDLE,
                tag.contains("anchorPos2") ? AnchorPos.fromByte(tag.getByte("anchorPos2")) : AnchorPos.MIDDLE
        );
    }
}
