/*
 * Serializable emoji record with a name, a code held as raw bytes, and a value string.
 * getCodeString decodes the bytes with the platform default charset and returns null when no code
 * is set.
 */
package emojicon.model;

import java.io.Serializable;

public class Emojicon2 implements Serializable{

    private String name;
    private byte[] code;
    private String value;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getCode() {
        return code;
    }

    public void setCode(byte[] code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCodeString(){
        return this.code == null ? null : new String(this.code);
    }
}
