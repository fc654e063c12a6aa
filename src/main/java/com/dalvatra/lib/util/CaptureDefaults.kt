/*
 * Holds the 720 by 720 default output size, which CaptureConfig reuses as its constants.
 */
package com.dalvatra.lib.util

/**
 * 拍照Intent的默认输出尺寸（见CaptureIntentFactory）
 */
object CaptureDefaults {
    const val outputX = 720
    const val outputY = 720
}
