/*
 * Each channel code is a distinct power of two, so several channels fit in one int with bitwise
 * OR; for example, SMS plus QQ gives 1|16 = 17.
 */
package app.common.enums;

public enum ShareChannel{
    SHARE_SMS(1),
    SHARE_WX_FRENDS(2),
    SHARE_WX_CIRCLE(4),
    SHARE_SINA(8),
    SHARE_QQ(16),
    SHARE_QZONE(32);

    private int value;

    ShareChannel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
