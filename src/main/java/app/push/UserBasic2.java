/*
 * Supplies the user ID that PushAliasManager turns into the push alias.
 */
package app.push;

public interface UserBasic2 {
    long getUserId();
}
