package com.dalvatra.lib.im.listener;

import m.na;

/**
 * Resolves a key; the result comes back as an na of String.
 */
public interface KeyResolver {
    na<String> resolve(String key);
}
