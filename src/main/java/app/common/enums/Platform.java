/*
 * Numbers each platform choice, and getValue returns the code fixed for each constant.
 */
package app.common.enums;

public enum  Platform {
    ALL(0),
    ANDROID(1),
    IOS(2);
    private int value;
    Platform(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
