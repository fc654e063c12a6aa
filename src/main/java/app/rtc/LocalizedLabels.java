/*
 * Read-only contract exposing three label strings: primary, secondary and tertiary.
 */
package app.rtc;

public interface LocalizedLabels
{
    String getPrimaryLabel();
    String getSecondaryLabel();
    String getTertiaryLabel();
}
