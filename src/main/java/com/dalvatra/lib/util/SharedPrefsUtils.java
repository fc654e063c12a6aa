/*
 * Stores objects in SharedPreferences as Base64 text of their Java serialization. serialize and
 * deserialize reuse SerializeUtils together with EncodeUtils' Base64. getObject and putObject do
 * the same steps inline with android.util.Base64 and commit each change synchronously.
 */
package com.dalvatra.lib.util;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.EncodeUtils;
import com.dalvatra.lib.log.ILogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SharedPrefsUtils {
  private static final String TAG = SharedPrefsUtils.class.getSimpleName();

  public static Object deserialize(String str) {
    // Null or empty input gives null before any decoding.
    if (TextUtils.isEmpty(str)) {
      return null;
    }
    return SerializeUtils.fromBytes(EncodeUtils.base64Decode(str));
  }

  @SuppressWarnings("unchecked")
  public static String serialize(Serializable obj) {
    byte[] bytes = SerializeUtils.toBytes(obj);
    if (bytes == null) {
      // A null object and a failed serialization both become the empty string, which deserialize
      // maps back to null.
      return "";
    }
    return EncodeUtils.base64Encode2String(bytes);
  }

  @SuppressWarnings("unchecked")
  public static Object getObject(SharedPreferences spf, String key) {
    String personBase64 = spf.getString(key, "");
    // A missing key reads as "", so an absent value and an empty value both return null.
    if (personBase64.length() <= 0) {
      return null;
    }

    ObjectInputStream ois = null;
    ByteArrayInputStream bis = null;

    try {
      byte[] base64Bytes = Base64.decode(personBase64.getBytes(), Base64.DEFAULT);
      bis = new ByteArrayInputStream(base64Bytes);
      ois = new ObjectInputStream(bis);
      return ois.readObject();
    } catch (Exception e) {
      ILogger.getLogger(3).warn("read entity error", e);
    } finally {
      IoUtils.closeQuietly((Closeable) bis);
      IoUtils.closeQuietly((Closeable) ois);
    }
    // Reached only when decoding or reading failed, because the missing-key case returned earlier.
    ILogger.getLogger(3).error("read null object with key: " + key);
    return null;
  }

  public static void putObject(Object obj, SharedPreferences spf, String key) {
    ObjectOutputStream oos = null;
    ByteArrayOutputStream bos = null;
    try {
      bos = new ByteArrayOutputStream();
      oos = new ObjectOutputStream(bos);
      // obj need not be declared Serializable, but a value that cannot be serialized throws
      // NotSerializableException, which is logged; nothing is stored in that case.
      oos.writeObject(obj);
      String personBase64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
      SharedPreferences.Editor editor = spf.edit();
      editor.putString(key, personBase64);
      // commit writes to disk on the calling thread, and its boolean result is ignored.
      editor.commit();
    } catch (IOException e) {
      ILogger.getLogger(3).warn("save entity error", e);
    } finally {
      IoUtils.closeQuietly(bos);
      IoUtils.closeQuietly(oos);
    }
  }

  public static void removeObject(SharedPreferences spf, String key) {
    // The contains check skips creating and committing an editor when the key is absent.
    if (spf.contains(key)) {
      SharedPreferences.Editor editor = spf.edit();
      editor.remove(key);
      editor.commit();
    }
  }
}
