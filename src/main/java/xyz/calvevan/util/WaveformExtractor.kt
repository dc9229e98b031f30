/*
 * Decodes the first audio track of a bundled raw resource with MediaExtractor and MediaCodec, and
 * reduces the decoded 16-bit PCM to the float list produced by a WaveFormRmsBuilder. test() sets
 * up the extractor and starts the decoder, then runs decode(), which feeds compressed samples in,
 * and extractSamples(), which drains decoded buffers, as two concurrent IO coroutines and returns
 * the builder's result. The extractor, codec and both jobs are shared fields that release() frees
 * once the jobs have ended.
 */
package xyz.calvevan.util

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.R

class WaveformExtractor {
    internal val extractor = MediaExtractor()
    /**
     * Stays null until test() assigns it; decode() and extractSamples() both read this field and
     * do nothing if it is null.
     */
    private var codec: MediaCodec? = null
    internal var decodeJob: Job? = null
    internal var samplesJob: Job? = null
    private val waveForm = WaveFormRmsBuilder()

    /**
     * Cancels both jobs, and releases the extractor and codec they use once both have ended: their
     * loops have no suspension point, so a cancel does not stop a loop already running.
     */
    fun release() {
        decodeJob?.cancel()
        samplesJob?.cancel()
        // Runs in a fresh scope, so release() returns before the resources are actually freed.
        CoroutineScope(Dispatchers.IO).launch {
            decodeJob?.join()
            samplesJob?.join()
            extractor.release()
            codec?.stop()
            codec?.release()
        }
    }

    private var extractionFinished = false

    internal suspend fun decode() {
        val codec = codec ?: return
        // A timeout of -1 blocks until an input buffer is free, so in practice the loop ends
        // through hasMore rather than through -1.
        var inIx = codec.dequeueInputBuffer(-1)
        var hasMore = true
        while (inIx != -1 && hasMore) {
            val buffer = codec.getInputBuffer(inIx)
            if (buffer != null) {
                extractor.readSampleData(buffer, 0)
                val presentationTimeUs = extractor.sampleTime
                codec.queueInputBuffer(
                    inIx,
                    buffer.position(),
                    buffer.limit(),
                    presentationTimeUs,
                    0
                )
                // advance() returns false after the last sample, which ends feeding; the
                // end-of-stream flag is queued to the codec afterwards.
                hasMore = extractor.advance()
            }
            // After the last sample this dequeues one more buffer, which the end-of-stream flag
            // below is queued into.
            inIx = codec.dequeueInputBuffer(-1)
        }
        if (inIx >= 0) {
            codec.queueInputBuffer(inIx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
        }
        // Set once all input, including the end-of-stream flag, has been queued.
        extractionFinished = true
        Log.i(this::class.java.simpleName, "all data feed to codec")
    }

    private suspend fun setupExtractor(context: Context): MediaCodec? = withContext(Dispatchers.IO) {
        val afd = context.resources.openRawResourceFd(R.raw.sound_fail_4_2)
        // Any failure to open the source leaves audioFormat null, so the function returns null and
        // no decoding happens.
        val ext = runCatching { extractor.setDataSource(afd) }.isSuccess
        var audioFormat: MediaFormat? = null
        if (ext) {
            val numTracks = extractor.trackCount
            for (it in 0 until numTracks) {
                val format = extractor.getTrackFormat(it)
                if (format.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) {
                    extractor.selectTrack(it)
                    audioFormat = format
                    break
                }
            }
        }
        return@withContext audioFormat?.let { format ->
            val mime = format.getString(MediaFormat.KEY_MIME) ?: return@let null
            // A decoder that cannot be created for this mime type yields null; it is configured
            // without a surface or crypto, and started before being returned.
            val codec = runCatching { MediaCodec.createDecoderByType(mime) }.getOrNull()
            codec?.configure(format, null, null, 0)
            codec?.start()
            codec
        }
    }

    internal suspend fun extractSamples(): List<Float> = withContext(Dispatchers.IO) {
        codec?.let { codec ->
            val timeoutUs = 1000L
            var bufferIx = -1
            var outputDone = false
            // Keeps polling until the decoder returns the buffer flagged as end of stream.
            while (!outputDone) {
                val info = MediaCodec.BufferInfo()
                bufferIx = codec.dequeueOutputBuffer(info, timeoutUs)
                if (bufferIx >= 0) {
                    val outputFormat = codec.getOutputFormat(bufferIx)
                    // Buffers whose format lacks a sample rate add nothing to the waveform but are
                    // still released below.
                    val sampleRate = runCatching {
                        outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                    }
                        .getOrNull()
                    if (sampleRate != null) {
                        val numChannels = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                        waveForm.add(
                            (0 until numChannels).mapNotNull { channelIx ->
                                getSamplesForChannel(codec, bufferIx, channelIx)
                            },
                            sampleRate
                        )
                    }
                    if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true
                    }
                    // Each dequeued buffer must be returned to the codec, or the decoder runs out
                    // of output buffers and stalls.
                    codec.releaseOutputBuffer(bufferIx, false)
                }
            }
            Log.i(this::class.java.simpleName, "done extracting: ${waveForm.result()}")
            waveForm.result()
        } ?: listOf()
    }

    suspend fun test(context: Context) : List<Float> {
        // Must run before the jobs start, since both read the codec field.
        codec = setupExtractor(context)
        return withContext(Dispatchers.IO) {
            // Feeding and draining run in parallel so output is consumed while input is still
            // queued.
            decodeJob = async(Dispatchers.IO) { decode() }
            val result = async(Dispatchers.IO) { extractSamples() }
            samplesJob = result
            result.await()
        }
    }


    private fun getSamplesForChannel(
        codec: MediaCodec,
        bufferId: Int,
        channelIx: Int
    ): ShortArray? {
        val outputBuffer = codec.getOutputBuffer(bufferId)
        val format = codec.getOutputFormat(bufferId)
        // Absolute get() calls never move the view's position, so each channel call reads from the
        // same start.
        val samples = outputBuffer!!.order(ByteOrder.nativeOrder()).asShortBuffer()
        val numChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        if (channelIx < 0 || channelIx >= numChannels) {
            return null
        }
        // Samples are interleaved by channel; pick every numChannels-th value.
        val res = ShortArray(samples.remaining() / numChannels)
        for (i in res.indices) {
            res[i] = samples.get(i * numChannels + channelIx)
        }
        return res
    }
}
