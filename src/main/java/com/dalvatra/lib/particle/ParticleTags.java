/*
 * Holds the log tag that the package's logger calls share.
 */
package com.dalvatra.lib.particle;

public final class ParticleTags {
    static final String TAG = "Particle";
}
