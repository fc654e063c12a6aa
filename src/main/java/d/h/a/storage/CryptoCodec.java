/*
 * Contract for encrypting and decrypting strings or byte arrays with a string key.
 */
package d.h.a.storage;

public interface CryptoCodec {
    public String encrypt(String data, String key);

    public byte[] encrypt(byte[] data, String key);

    public String decrypt(String data, String key);

    public byte[] decrypt(byte[] data, String key);
}
