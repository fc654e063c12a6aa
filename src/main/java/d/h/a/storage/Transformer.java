/*
 * Contract that maps a key and a data string to a transformed string.
 */
package d.h.a.storage;

public interface Transformer {
    public String transform(String key, String data);
}
