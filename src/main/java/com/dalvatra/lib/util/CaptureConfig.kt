package com.dalvatra.lib.util

/**
 * The default output size that CaptureIntentHelper passes with the capture intent (the same as CaptureDefaults).
 */
object CaptureConfig {
    const val DEFAULT_OUTPUT_X = CaptureDefaults.outputX
    const val DEFAULT_OUTPUT_Y = CaptureDefaults.outputY
}
