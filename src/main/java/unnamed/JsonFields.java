/*
 * Reflectively fills a data object's fields from a JSON object, one key per field name. fill walks
 * the class and its superclasses, and read converts each raw value by the field's declared type.
 * read recurses into lists, arrays and nested classes, filling the nested classes through fill
 * again. Parse and conversion errors propagate to the caller.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Fills the fields of a data class from the JSON object whose keys are the field names. A field
 * of type ResponseResult is read from "StatusInfo"; Strings default to "", lists to empty lists,
 * an Integer and an Object to null.
 */
public final class JsonFields {
    private JsonFields() {}

    public static <T> T fill(T target, String body) throws Exception {
        return fill(target, new JSONObject(body));
    }

    public static <T> T fill(T target, JSONObject json) throws Exception {
        // Walking up to Object also fills inherited fields, so a subclass such as LoginResponse
        // gets RegisterResponse's fields too.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Static, transient and synthetic fields are never read from the reply.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                // Any field of type ResponseResult is built from "StatusInfo" whatever its name,
                // even when that key is absent.
                if (f.getType() == ResponseResult.class) {
                    f.set(target, new ResponseResult(json.optJSONObject("StatusInfo")));
                } else if (f.get(target) == null || json.has(f.getName())) {
                    Object value = read(f.getGenericType(), json.opt(f.getName()));
                    // Field.set rejects null on a primitive field, so a null result for one is
                    // skipped and the field keeps its value.
                    if (value != null || !f.getType().isPrimitive()) f.set(target, value);
                }
            }
        }
        return target;
    }

    static Object read(Type type, Object raw) throws Exception {
        // JSON null counts as missing, so a String field gets "" and an int gets 0.
        if (raw == JSONObject.NULL) raw = null;
        Class<?> c = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        // Non-string values are turned into text, so the number 12 becomes "12".
        if (c == String.class) return raw == null ? "" : String.valueOf(raw);
        // a field of type Object keeps the plain value, null when the reply has none
        if (c == Object.class) return raw;
        // a boxed number is absent when the key is (such as a list's next page on its last page)
        if (c == Integer.class && raw == null) return null;
        // A string is parsed, so "42" gives 42, while 3.7 gives 3 through intValue; a string such
        // as "abc" throws.
        if (c == int.class || c == Integer.class) return raw instanceof Number ? ((Number) raw).intValue() : raw == null ? 0 : Integer.parseInt(raw.toString());
        if (c == long.class || c == Long.class) return raw instanceof Number ? ((Number) raw).longValue() : raw == null ? 0L : Long.parseLong(raw.toString());
        if (c == double.class || c == Double.class) return raw instanceof Number ? ((Number) raw).doubleValue() : raw == null ? 0d : Double.parseDouble(raw.toString());
        // A missing value reaches valueOf as "null", which yields false; only a case-insensitive
        // "true" gives true.
        if (c == boolean.class || c == Boolean.class) return raw instanceof Boolean ? raw : Boolean.valueOf(String.valueOf(raw));
        // Constants are looked up by exact name, and an unknown name throws.
        if (c.isEnum()) return raw == null ? null : Enum.valueOf(c.asSubclass(Enum.class), raw.toString());
        if (c == ArrayList.class) {
            ArrayList<Object> list = new ArrayList<Object>();
            if (raw instanceof JSONArray) {
                Type element = type instanceof ParameterizedType
                        ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
                JSONArray array = (JSONArray) raw;
                for (int i = 0; i < array.length(); i++)
                    list.add(element == Object.class ? array.get(i) : read(element, array.get(i)));
            }
            return list;
        }
        if (c.isArray()) {
            // A missing array gives a zero-length array; null entries become null elements, as
            // with an absent SKU.
            JSONArray array = raw instanceof JSONArray ? (JSONArray) raw : new JSONArray();
            Object out = java.lang.reflect.Array.newInstance(c.getComponentType(), array.length());
            for (int i = 0; i < array.length(); i++)
                java.lang.reflect.Array.set(out, i, read(c.getComponentType(), array.opt(i)));
            return out;
        }
        // A nested class field gets null unless the reply has an object for it.
        if (!(raw instanceof JSONObject)) return null;
        // The class needs a no-argument constructor, which may be package-private, as with Step().
        Constructor<?> ctor = c.getDeclaredConstructor();
        ctor.setAccessible(true);
        return fill(ctor.newInstance(), (JSONObject) raw);
    }
}
