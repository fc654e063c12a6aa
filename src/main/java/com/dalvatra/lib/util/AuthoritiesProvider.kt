/*
 * Builds the file provider authority from the app's package name plus a fixed suffix.
 */
package com.dalvatra.lib.util

import com.blankj.utilcode.util.Utils

internal object AuthoritiesProvider : () -> String {

    override fun invoke(): String {
        return "${Utils.getApp().packageName}.jm_tech.file_provider"
    }
}
