/*
 * Drawing runs off the main thread, but every run writes the one shared result, so preview and
 * save report through the same slot and the run that finishes last decides what it holds. Each
 * action redraws the bitmap from scratch. Sharing needs a FileProvider registered under the
 * authority used below that exposes the cache directory.
 */
package xyz.calvevan.app.ui.map.shelf

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.provider.MediaStore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A fixed 1080 by 1350 pixel canvas; every text and orb position below is computed in these
 * pixels.
 */
private const val WIDTH = 1080
private const val HEIGHT = 1350
private const val ORBS_PER_ROW = 10

/**
 * A completion certificate for a path: [topText] over the path's orbs (one circle each) and the
 * footer line [footerInfoGen] writes, in [contentColor] on [backgroundColor]. Gives the current
 * result, an action that draws it and opens it in an image viewer, and one that draws it and saves
 * it to the device's pictures. The certificate id passed to [footerInfoGen] is derived from the orb
 * ids, so the same path always yields the same id.
 */
@Composable
fun rememberCertificateGenerator(
    topText: String,
    backgroundColor: Int,
    contentColor: Int,
    orbIds: List<UUID>,
    footerInfoGen: (Context, UUID) -> String,
): Triple<DataResult<Bitmap>?, () -> Unit, () -> Unit> {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val result = remember { mutableStateOf<DataResult<Bitmap>?>(null) }
    // The ids are joined in list order, so the same ids in a different order give a different
    // certificate id. nameUUIDFromBytes makes a name-based MD5 UUID from those bytes.
    val certificateId = remember(orbIds) {
        UUID.nameUUIDFromBytes(orbIds.joinToString(",").toByteArray())
    }

    // Each call returns a new action. Running it sets Loading, then Success or Error. runCatching
    // covers both the drawing and the follow-up step, so a failed write or a missing viewer app
    // ends as Error.
    fun generate(then: suspend (Bitmap) -> Unit): () -> Unit = {
        scope.launch {
            result.value = DataResult.Loading
            result.value = runCatching {
                val bitmap = withContext(Dispatchers.Default) {
                    drawCertificate(topText, backgroundColor, contentColor, orbIds.size, footerInfoGen(context, certificateId))
                }
                then(bitmap)
                DataResult.Success(bitmap)
            }.getOrElse { DataResult.Error(it) }
        }
    }

    // The lambdas are keyed on the drawing inputs, so they stay stable across recompositions;
    // certificateId follows orbIds.
    val preview = remember(topText, backgroundColor, contentColor, orbIds) {
        generate { bitmap ->
            val file = File(context.cacheDir, "certificate-$certificateId.png")
            // The name depends only on the certificate id, so each new preview of a path
            // overwrites the same cached PNG.
            withContext(Dispatchers.IO) {
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            val uri = FileProvider.getUriForFile(context, "xyz.calvevan.provider", file)
            // The read-grant flag lets the viewer open the content URI.
            context.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "image/png")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        }
    }
    val save = remember(topText, backgroundColor, contentColor, orbIds) {
        generate { bitmap ->
            withContext(Dispatchers.IO) {
                // topText becomes the image title; the returned value is not used.
                MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, topText, null)
            }
        }
    }
    return Triple(result.value, preview, save)
}

private fun drawCertificate(
    topText: String,
    backgroundColor: Int,
    contentColor: Int,
    orbCount: Int,
    footer: String,
): Bitmap {
    val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(backgroundColor)
    // One Paint serves the title, the orbs and the footer; size and typeface are set again before
    // each text.
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = contentColor
        textAlign = Paint.Align.CENTER
    }
    paint.textSize = 72f
    paint.typeface = Typeface.DEFAULT_BOLD
    canvas.drawText(topText, WIDTH / 2f, 220f, paint)

    // The orbs in rows of ORBS_PER_ROW, each row centred, the block centred between title and footer.
    val spacing = WIDTH / (ORBS_PER_ROW + 1f)
    // With ten orbs per row, spacing is 1080/11 ≈ 98.2 and the radius ≈ 32.7. For 23 orbs there
    // are 3 rows and top ≈ 576.8. The last row holds 3 orbs, at x 441.8, 540 and 638.2 and y ≈
    // 773.2. With zero orbs the loop never runs.
    val radius = spacing / 3f
    val rows = (orbCount + ORBS_PER_ROW - 1) / ORBS_PER_ROW
    val top = HEIGHT / 2f - (rows - 1) * spacing / 2f
    for (i in 0 until orbCount) {
        val row = i / ORBS_PER_ROW
        val inRow = minOf(ORBS_PER_ROW, orbCount - row * ORBS_PER_ROW)
        val x = WIDTH / 2f + (i % ORBS_PER_ROW - (inRow - 1) / 2f) * spacing
        canvas.drawCircle(x, top + row * spacing, radius, paint)
    }

    paint.textSize = 40f
    paint.typeface = Typeface.DEFAULT
    canvas.drawText(footer, WIDTH / 2f, HEIGHT - 120f, paint)
    return bitmap
}
