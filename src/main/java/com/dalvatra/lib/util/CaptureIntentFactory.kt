/*
 * Builds a camera capture Intent that writes the photo to a given file. Below Android 7.0 the file
 * goes as a file URI; from 7.0 on it goes as a FileProvider content URI with read permission
 * granted.
 */
package com.dalvatra.lib.util

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.Utils

import java.io.File

/**
 * 用来生成拍照Intent
 */
object CaptureIntentFactory {

    @JvmStatic
    @JvmOverloads
    fun createCaptureIntent(outputFile: File, outputX: Int = CaptureDefaults.outputX, outputY: Int = CaptureDefaults.outputY): Intent {

        val uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(outputFile)
        } else {
            FileProvider.getUriForFile(Utils.getApp(), JMFileProvider.authorities, outputFile)
        }

        val captureIntent= Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        captureIntent.putExtra("outputX", outputX)
        captureIntent.putExtra("outputY", outputY)

        //由于Android 7.0及以上 使用FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上要添加这个flag
            captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        return captureIntent
    }
}
