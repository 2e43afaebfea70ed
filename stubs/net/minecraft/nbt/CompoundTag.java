// Stand-in for Minecraft's CompoundTag (the real game is not served here): named values, saved as a JSON
// object. Missing numbers read as 0 and missing strings as "", as in the game.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() { return TAG_COMPOUND; }

    public boolean contains(String key) { return values.containsKey(key); }

    public void remove(String key) { values.remove(key); }

    public void put(String key, Tag tag) { values.put(key, tag); }

    public void putLong(String key, long value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putByte(String key, byte value) { values.put(key, value); }

    public void putString(String key, String value) { values.put(key, value); }

    public void putUUID(String key, UUID value) { values.put(key, value.toString()); }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public long getLong(String key) { return number(key).longValue(); }

    public int getInt(String key) { return number(key).intValue(); }

    public byte getByte(String key) { return number(key).byteValue(); }

    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }

    /** Throws when the key holds no UUID. */
    public UUID getUUID(String key) { return UUID.fromString(getString(key)); }

    /** The entries of the list under key whose type id is type; empty when there is none. */
    public ListTag getList(String key, int type) {
        // This returns a filtered copy. The game returns the stored list itself, so edits to it
        // write through.
        ListTag list = new ListTag();
        if (values.get(key) instanceof ListTag stored)
            stored.stream().filter(t -> t.getId() == type).forEach(list::add);
        return list;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        values.forEach((k, v) -> json.add(k, v instanceof Tag t ? t.toJson()
                : v instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive((String) v)));
        return json;
    }

    public static CompoundTag fromJson(JsonObject json) {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) tag.values.put(e.getKey(), Tag.fromJson(e.getValue()));
        return tag;
    }
}
