/*
 * Reduces a stream of 16-bit audio sample blocks to one RMS level per intervalInSeconds window,
 * pooling all channels, then scales the levels to at most 1. add may be called repeatedly with
 * blocks of any length; a window closes when a block holds more samples than still fit, and
 * result() also counts any unfinished window.
 */
package xyz.calvevan.util

import kotlin.math.min
import kotlin.math.sqrt

internal class WaveFormRmsBuilder(private val intervalInSeconds: Float = 2f) {
    private var squared: Long = 0L
    private var count: Long = 0L
    private val result = mutableListOf<Float>()
    private var max = 1f
    private var filledSeconds = 0f

    /**
     * need to have constant window of seconds (held  in `intervalInSeconds`)
     */
    fun add(channelData: List<ShortArray>, sampleRate: Int, offset: Int = 0) {
        if (channelData.isEmpty()) return
        if (channelData.first().size - offset <= 0) return

        // Takes only what fits in the current window, sized from the first channel's length: at
        // 44100 Hz and 2 s that is 88200 samples per channel.
        val numberofSamplesToAdd = min(
            channelData.first().size - offset,
            ((intervalInSeconds - filledSeconds) * sampleRate).toInt()
        )
        channelData.forEach {
            (offset until offset + numberofSamplesToAdd).forEach { i ->
                val value = it[i].toInt()
                squared += (value * value).toLong()
                count += 1
            }
        }
        val secondsToAdd = 1f / sampleRate * numberofSamplesToAdd
        filledSeconds += secondsToAdd

        if (channelData.first().size - offset > numberofSamplesToAdd) {
            val rms = sqrt(squared.toFloat() / count)
            squared = 0
            count = 0
            filledSeconds = 0f
            result.add(rms)
            max = max.coerceAtLeast(rms)
            add(channelData, sampleRate, offset + numberofSamplesToAdd)
        }
    }

    fun result() : List<Float> {
        val values = if (count > 0) this.result + sqrt(squared.toFloat() / count) else this.result
        val scale = values.fold(max) { acc, v -> acc.coerceAtLeast(v) }
        return  values.map { it / scale }
    }
}
