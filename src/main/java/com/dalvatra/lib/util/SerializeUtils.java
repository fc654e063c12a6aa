/*
 * Converts objects to and from two forms: JSON text through Gson, and byte arrays through Java
 * object streams. resolveType maps a class to a FieldType so that getJsonValue can pick the
 * matching JsonElement getter and a typed default for a missing field. fromJson, toBytes and
 * fromBytes log their failures and return null. getJsonValue does not catch parse or conversion
 * errors.
 */
package com.dalvatra.lib.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.type.FieldType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;

public final class SerializeUtils {
    // ========================================= json ===============================
    public static <T> FieldType resolveType(Class<T> tClass) {
        //noinspection IfCanBeSwitch
        if (tClass == String.class) {
            return FieldType.STRING;
        } else if (tClass == long.class || tClass == Long.class) {
            return FieldType.LONG;
        } else if (tClass == int.class || tClass == Integer.class) {
            return FieldType.INT;
        } else if (tClass == short.class || tClass == Short.class) {
            return FieldType.SHORT;
        } else if (tClass == byte.class || tClass == Byte.class) {
            return FieldType.BYTE;
        } else if (tClass == boolean.class || tClass == Boolean.class) {
            return FieldType.BOOLEAN;
        } else if (tClass == double.class || tClass == Double.class) {
            return FieldType.DOUBLE;
        } else if (tClass == float.class || tClass == Float.class) {
            return FieldType.FLOAT;
        } else if (tClass == char.class || tClass == Character.class) {
            return FieldType.CHAR;
        }
        // Classes are compared by identity, so any class not listed above, Object included, ends
        // here; getJsonValue then returns an empty string.
        return FieldType.UN_SUPPORT;
    }

    /**
     * 把对象json字符串转换成相应的JavaBean对象
     *
     * @return JavaBean对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(final String json, final Type type) {
        // Input that JsonStrings.isEmpty rejects gives null without calling Gson.
        if (JsonStrings.isEmpty(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            // Class tokens use the Class overload. Any other Type, such as a parameterized type
            // from a TypeToken, uses the Type overload, which keeps generic arguments such as
            // List<Foo>.
            if (type instanceof Class<?>) {
                return gson.fromJson(json, (Class<T>) type);
            } else {
                return gson.fromJson(json, type);
            }
        } catch (Exception e) {
            // Malformed JSON or a type mismatch is logged and yields null, so a null result may
            // mean either empty input or a failed parse.
            ILogger.getLogger(3).error("parse json to module error", e);
        }
        return null;
    }

    /**
     * javabean转json字符串
     */
    public static <T> String toJson(T t) {
        // A fresh Gson is built on every call, with default settings.
        Gson gson = new Gson();
        return gson.toJson(t);
    }

    /**
     * Reads one top-level field, named by fileName, from a JSON object and returns it boxed as the
     * type tClass names. A missing field yields that type's zero value; for example, INT gives 0,
     * BOOLEAN gives false and STRING gives "". getAsJsonObject throws if the JSON is not an
     * object, and the getters throw when the value cannot be converted.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Object getJsonValue(String json, String fileName, Class<T> tClass) {
        JsonParser parse = new JsonParser();
        JsonObject interFaceObject = parse.parse(json).getAsJsonObject();
        JsonElement str = interFaceObject.get(fileName);
        switch (resolveType(tClass)) {
            case STRING:
                return str != null ? str.getAsString() : "";
            case INT:
                return str != null ? str.getAsInt() : 0;
            case LONG:
                return str != null ? str.getAsLong() : 0L;
            case DOUBLE:
                return str != null ? str.getAsDouble() : 0.D;
            case BOOLEAN:
                // A missing field short-circuits to false without calling the getter.
                return str != null && str.getAsBoolean();
            case BYTE:
                // The constant 0 takes the byte type of the other branch, so a missing field still
                // comes back as a Byte; SHORT and CHAR below work the same way.
                return str != null ? str.getAsByte() : 0;
            case SHORT:
                return str != null ? str.getAsShort() : 0;
            case CHAR:
                return str != null ? str.getAsCharacter() : 0;
            case FLOAT:
                return str != null ? str.getAsFloat() : 0.f;
            default:
                // UN_SUPPORT always returns an empty string, whatever the field holds.
                return "";
        }
    }

    // ========================================= object stream ===============================
    public static byte[] toBytes(Serializable obj) {
        // Null input gives null, the same result as a failed write.
        if (obj == null) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            // Every object reachable from obj must be Serializable; otherwise a
            // NotSerializableException, which is an IOException, lands in the catch below.
            oos.writeObject(obj);
            return baos.toByteArray();
        } catch (IOException e) {
            ILogger.getLogger(3).warn("serializable to bytes error", e);
        } finally {
            IoUtils.closeQuietly(baos);
            IoUtils.closeQuietly(oos);
        }

        return null;
    }

    public static Object fromBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        ObjectInputStream ois = null;
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bais);
            // Returns whatever class the stream holds, for the caller to cast.
            // ClassNotFoundException is caught too, because the catch takes any Exception.
            return ois.readObject();
        } catch (Exception e) {
            ILogger.getLogger(3).warn("bytes to object error", e);
        } finally {
            IoUtils.closeQuietly((Closeable) bais);
            IoUtils.closeQuietly((Closeable) ois);
        }
        return null;
    }
}
