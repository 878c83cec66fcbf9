package com.calbera.app.ui.assistance.camera

import android.graphics.Bitmap
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * Turns each analyzed camera frame into a bitmap and hands it to `onFrame`. It runs on the
 * analysis executor, not on the main thread.
 */
class CalberaImageAnalyzer(private val onFrame: (Bitmap) -> Unit) : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        // The frame is closed before the callback so CameraX can deliver the next one.
        val bitmap = image.use { it.toBitmap() }
        onFrame(bitmap)
    }
}
