/*
 * Share destinations as distinct single-bit flags, so several combine into one int with | and are
 * tested with &.
 */
package app.share.ui;

public enum ShareTarget {
    SHARE_SMS(1),
    SHARE_WX_FRENDS(2),
    SHARE_WX_CIRCLE(4),
    SHARE_SINA(8),
    SHARE_QQ(16),
    SHARE_QZONE(32),
   ;

    private int value;

    ShareTarget(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
