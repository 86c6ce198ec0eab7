package com.solsalor;

import com.google.gson.Gson;

public class JsonUtil {

    /**
     * Returns an object as a json string
     * @param gson {@code The instance of the object to return}
     * @return {@code The json as a string}
     */
    public static String toJson(Object gson) {
        return new Gson().toJson(gson);
    }

    /**
     * Returns a json as object
     * @param json {@code The json string}
     * @param clazz {@code An object whose class is the type to return the instance as}
     * @return {@code The instance of the object}
     */
    public static Object fromJson(String json, Object clazz) {
        // The type is the runtime class of clazz, so pass an instance, not a Class; the caller
        // must cast.
        return new Gson().fromJson(json, clazz.getClass());
    }

    /**
     * Returns the exact copy of an object by serializing the object into a String before returning the deserialized object.
     * @param gson {@code The object to copy}
     * @return {@code The copy of the object}
     */
    public static Object copy(Object gson) {
        // Deep copy through JSON: only fields Gson serializes survive, and the copy has the
        // original's runtime class.
        return fromJson(JsonUtil.toJson(gson), gson);
    }
}
