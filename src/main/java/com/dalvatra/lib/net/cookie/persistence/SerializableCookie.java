/*
 * encode wraps the cookie in this class, writes it with Java serialization and turns each byte
 * into two lowercase hex digits; decode reverses those steps. The Cookie field is transient, so
 * the custom writeObject and readObject carry its fields themselves, and both must keep the same
 * order.
 */
package com.dalvatra.lib.net.cookie.persistence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Turns an OkHttp Cookie into a string (hex of its Java serialization) and back, so it can be kept
 * in SharedPreferences. A cookie without expiry is written with expiresAt -1 and read back as a
 * session cookie.
 */
public class SerializableCookie implements Serializable {

    /**
     * Every stored string carries this value, so changing it makes all saved cookies fail to
     * decode.
     */
    private static final long serialVersionUID = -8594045714036645534L;

    private transient Cookie cookie;

    private SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Null if the cookie cannot be written.
     */
    public static String encode(Cookie cookie) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new SerializableCookie(cookie));
            out.close();
        } catch (IOException e) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            // Masking gives 0 to 255, so each byte becomes exactly two digits; e.g. -1 becomes
            // "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * Null if the text is not an encoded cookie.
     */
    public static Cookie decode(String encoded) {
        // An odd length cannot be made of hex pairs.
        if (encoded == null || encoded.length() % 2 != 0) {
            return null;
        }
        byte[] data = new byte[encoded.length() / 2];
        try {
            for (int i = 0; i < data.length; i++) {
                // A pair that is not hex throws NumberFormatException, which the catch below turns
                // into null.
                data[i] = (byte) Integer.parseInt(encoded.substring(2 * i, 2 * i + 2), 16);
            }
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            // A stream holding some other class fails this cast and also yields null.
            SerializableCookie serializableCookie = (SerializableCookie) in.readObject();
            in.close();
            return serializableCookie.cookie;
        } catch (Exception e) {
            return null;
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        // -1 marks a cookie that is not persistent; readObject then does not set expiresAt on the
        // builder.
        out.writeLong(cookie.persistent() ? cookie.expiresAt() : -1);
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Cookie.Builder builder = new Cookie.Builder();
        builder.name((String) in.readObject());
        builder.value((String) in.readObject());
        long expiresAt = in.readLong();
        if (expiresAt != -1) {
            builder.expiresAt(expiresAt);
        }
        // Read before the path to keep the write order, but applied last, because the host-only
        // flag decides which builder call takes it.
        String domain = (String) in.readObject();
        builder.path((String) in.readObject());
        if (in.readBoolean()) {
            builder.secure();
        }
        if (in.readBoolean()) {
            builder.httpOnly();
        }
        if (in.readBoolean()) {
            // hostOnlyDomain restores a cookie bound to that exact host; domain also lets it match
            // subdomains.
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        cookie = builder.build();
    }
}
