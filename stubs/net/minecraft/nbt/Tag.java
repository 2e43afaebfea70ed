// Stand-in for Minecraft's NBT Tag (the real game is not served here): the stand-in keeps tags as JSON.
package net.minecraft.nbt;

import com.google.gson.JsonElement;

public interface Tag {
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    byte getId();

    JsonElement toJson();

    static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) return CompoundTag.fromJson(json.getAsJsonObject());
        if (json.isJsonArray()) {
            ListTag list = new ListTag();
            json.getAsJsonArray().forEach(e -> list.add((Tag) fromJson(e)));
            return list;
        }
        return json.getAsJsonPrimitive().isNumber() ? json.getAsNumber() : json.getAsString();
    }
}
