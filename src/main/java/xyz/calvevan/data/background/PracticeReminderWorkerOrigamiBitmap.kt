/*
 * Decodes the image behind a content URI into a Bitmap for the reminder worker, returning null
 * when the file descriptor cannot be opened or decoding fails.
 */
package xyz.calvevan.data.background

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log

internal suspend fun loadOrigamiBitmap(
        worker: PracticeReminderWorker,
        contentUri: Uri,
    ): Bitmap? =
    runCatching {
        // A null descriptor yields null through the safe call, and use closes the descriptor once
        // decoding ends; thrown errors are logged, then turned into null.
        worker.appContext
            .contentResolver
            .openFileDescriptor(contentUri, "r")
            ?.use {
               BitmapFactory.decodeFileDescriptor(
                    it.fileDescriptor
                )
            }
    }
        .onFailure { Log.e(PracticeReminderWorker::class.java.simpleName, "Failed to load image", it) }
        .getOrNull()
