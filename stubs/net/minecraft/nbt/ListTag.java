// Stand-in for Minecraft's ListTag (the real game is not served here): a list of tags, saved as a JSON array.
package net.minecraft.nbt;

import java.util.ArrayList;

import com.google.gson.JsonArray;

public class ListTag extends ArrayList<Tag> implements Tag {

    @Override
    public byte getId() { return TAG_LIST; }

    /** An empty compound when the entry is not one. */
    public CompoundTag getCompound(int index) {
        return get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public JsonArray toJson() {
        JsonArray json = new JsonArray();
        forEach(t -> json.add(t.toJson()));
        return json;
    }
}
