/*
 * Measures a Bundle by writing it into a Parcel taken from the pool and logging the length of the
 * marshalled bytes under the IntentSize tag.
 */
package app.support;

import android.os.Bundle;
import android.os.Parcel;

import com.dalvatra.lib.log.ILogger;

public class BundleSizeLogger {
    public static final String KEY_BOOLEAN="mBoolean";
    public static final String KEY_STRING="mString";
    public static final String KEY_LONG="mLong";
    public static final String KEY_INT="mInt";
    public static final String KEY_SERIALIZABLE="mSerializable";
    public static void logSize(Bundle src) {
        Parcel p = Parcel.obtain();
        p.writeBundle(src);
        byte[] bytes = p.marshall();
        ILogger.getLogger("IntentSize").info("size: "+ bytes.length);
        // The Parcel is recycled only after marshall has produced the byte array that is measured.
        p.recycle();
    }
}
