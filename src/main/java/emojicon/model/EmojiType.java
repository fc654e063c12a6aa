/*
 * Emoji entry type whose id is one of the TYPE_ constants and is returned unchanged by getType.
 * Only TYPE_NORMAL and TYPE_BLANK assign a name in the constructor; any other id, including
 * TYPE_CUSTOM and TYPE_DELETE, leaves getName returning null.
 */
package emojicon.model;

import java.io.Serializable;

public class EmojiType implements Serializable{

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_BLANK = 2;
    public static final int TYPE_DELETE = 3;

    private int id;
    private String name;

    public EmojiType(int id) {
        this.id = id;
        switch (id){
            case TYPE_NORMAL:
                this.name = "";
                break;
            case TYPE_BLANK:
                this.name = "";
                break;
        }
    }

    public int getType() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
