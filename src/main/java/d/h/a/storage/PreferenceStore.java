/*
 * Contract for storing strings by key: read, write with an int result, and remove.
 */
package d.h.a.storage;

public interface PreferenceStore {
    public String getString(String key);

    public int putString(String key, String value);

    public void removeString(String key);
}
