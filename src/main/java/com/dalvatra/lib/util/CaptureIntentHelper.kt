/*
 * Builds a camera capture intent that writes the photo to outputFile and passes outputX and
 * outputY as extras.
 */
package com.dalvatra.lib.util

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import java.io.File

object CaptureIntentHelper {

    fun createCaptureIntent(outputFile: File,
                            outputX: Int = CaptureConfig.DEFAULT_OUTPUT_X,
                            outputY: Int = CaptureConfig.DEFAULT_OUTPUT_Y): Intent {
        val uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(outputFile)
        } else {
            FileProvider.getUriForFile(Utils.getApp(), JMFileProvider.authorities, outputFile)
        }
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
            putExtra("outputX", outputX)
            putExtra("outputY", outputY)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Grants the receiving app read access to the content URI; this assignment
                // replaces any flags set before.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
        }
    }
}
