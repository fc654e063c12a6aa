/*
 * Checked exception with a fixed message, signalling that an IP lookup failed.
 */
package com.dalvatra.lib.im.exception;

public class IpResolveException extends Exception {
    public IpResolveException() {
        super("get ip failed!use host instead");
    }
}
