// Stand-in for the program's API server: media bytes (placeholder images and audio, a placeholder
// video stream and its transcript), and the map styles and tile files of the map hosts (see ApiServer.kt).
package xyz.calvevan.standin.api

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.dto2.media.VideoMetaDataDto

/** A square image of the size asked for, its colour and stripes drawn from the id. */
fun placeholderImage(id: UUID, size: MediaSizeDto): ByteArray {
    val w = size.imageWidth
    val image = BufferedImage(w, w, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    val hue = (id.mostSignificantBits ushr 40).toFloat() / (1L shl 24)
    g.color = Color.getHSBColor(hue, 0.45f, 0.9f)
    g.fillRect(0, 0, w, w)
    g.color = Color.getHSBColor(hue, 0.6f, 0.6f)
    val stripes = 2 + (id.leastSignificantBits and 7).toInt()
    for (i in 0 until stripes step 2) g.fillRect(i * w / stripes, 0, w / stripes, w)
    g.dispose()
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** Two seconds of a tone whose pitch comes from the id, as 16-bit mono WAV. */
fun placeholderAudio(id: UUID): ByteArray {
    val rate = 22050
    val samples = rate * 2
    val pitch = 220.0 + (id.leastSignificantBits ushr 1) % 660
    val data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
    data.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
    data.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
    data.put("data".toByteArray()).putInt(samples * 2)
    for (i in 0 until samples) {
        val fade = minOf(1.0, i / 2000.0, (samples - i) / 2000.0)
        data.putShort((sin(2 * PI * pitch * i / rate) * 8000 * fade).toInt().toShort())
    }
    return data.array()
}

/** Silent MPEG-1 Layer III frames (mono, 128 kbit/s, 44.1 kHz) lasting the given seconds: one stream segment. */
fun silentMp3(seconds: Int): ByteArray {
    val frame = ByteArray(417).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x90.toByte(); it[3] = 0xC0.toByte() }
    val out = ByteArrayOutputStream()
    repeat(seconds * 44100 / 1152) { out.write(frame) }
    return out.toByteArray()
}

private fun varint(v: Long): ByteArray {
    val groups = mutableListOf<Int>()
    var x = v
    do { groups.add(0, (x and 0x7f).toInt()); x = x ushr 7 } while (x != 0L)
    return ByteArray(groups.size) { i -> (groups[i] or if (i < groups.size - 1) 0x80 else 0).toByte() }
}

/** One SQLite record of small integers and texts. */
private fun record(vararg values: Any): ByteArray {
    val types = ByteArrayOutputStream()
    val body = ByteArrayOutputStream()
    for (v in values) if (v is Int) { types.write(1); body.write(v) } else v.toString().toByteArray().let { types.write(varint(13L + 2 * it.size)); body.write(it) }
    return byteArrayOf((types.size() + 1).toByte()) + types.toByteArray() + body.toByteArray()
}

/** A 4 KiB table b-tree leaf page holding the rows (the page header starts at headerAt). */
private fun leafPage(rows: List<ByteArray>, headerAt: Int = 0): ByteBuffer {
    val page = ByteBuffer.allocate(4096)
    var end = 4096
    val pointers = rows.mapIndexed { i, row ->
        val cell = varint(row.size.toLong()) + varint(i + 1L) + row
        end -= cell.size
        page.position(end)
        page.put(cell)
        end
    }
    page.position(headerAt)
    page.put(0x0D).putShort(0).putShort(rows.size.toShort()).putShort(end.toShort()).put(0)
    pointers.forEach { page.putShort(it.toShort()) }
    return page
}

/** An MBTiles file (an SQLite database) with the given metadata and no tiles yet. */
fun mbtiles(metadata: Map<String, String>): ByteArray {
    val first = leafPage(listOf(
        record("table", "metadata", "metadata", 2, "CREATE TABLE metadata (name text, value text)"),
        record("table", "tiles", "tiles", 3, "CREATE TABLE tiles (zoom_level integer, tile_column integer, tile_row integer, tile_data blob)"),
    ), headerAt = 100)
    first.position(0)
    first.put("SQLite format 3\u0000".toByteArray()).putShort(4096).put(1).put(1).put(0).put(64).put(32).put(32)
        .putInt(1).putInt(3).putInt(0).putInt(0).putInt(1).putInt(4).putInt(0).putInt(0).putInt(1)
    first.position(92)
    first.putInt(1).putInt(3045001)
    return first.array() + leafPage(metadata.map { record(it.key, it.value) }).array() + leafPage(emptyList()).array()
}

fun mediaRoutes(s: ApiServer) {
    val segment = 4
    fun kind(c: Call, vararg kinds: String) = s.content.media[c.uuid(0)]?.takeIf { it in kinds } ?: throw Fail(400, "No such media ${c.params[0]}")
    /** The video page showing the video, and the title of its orb. */
    fun videoTitle(id: UUID): String =
        s.content.records.flatMap { r -> r.majorVersions.flatMap { s.content.under(it.contentRoot, ContentItemType.VIDEO) } }
            .firstOrNull { s.content.node(it)?.get("data")?.get("videoMediaId")?.asText() == id.toString() }
            ?.let { s.content.parents[it] }?.let { s.content.node(it)?.get("data")?.get("title")?.asText() } ?: "Video"

    s.route("GET", "/media/video-meta/{id}") { c -> kind(c, "video"); s.json(VideoMetaDataDto(c.uuid(0), 1280, 720, true)) }
    s.route("GET", "/media/transcript/{id}") { c ->
        kind(c, "video")
        val title = videoTitle(c.uuid(0))
        val cues = (0 until 3).joinToString("\n") { i -> "00:00:%02d.000 --> 00:00:%02d.000\n$title (%d/3)\n".format(i * segment, (i + 1) * segment, i + 1) }
        Reply(200, "WEBVTT\n\n$cues".toByteArray(), "text/vtt; charset=utf-8")
    }
    s.route("GET", "/media/{id}/segments/{n}") { c -> kind(c, "video"); Reply(200, silentMp3(segment), "audio/mpeg") }
    s.route("GET", "/media/{id}/{size}") { c ->
        val size = runCatching { MediaSizeDto.valueOf(c.params[1]) }.getOrElse { throw Fail(400, "No size ${c.params[1]}") }
        when (kind(c, "image", "audio", "video")) {
            "image" -> Reply(200, placeholderImage(c.uuid(0), size), "image/png")
            "audio" -> Reply(200, placeholderAudio(c.uuid(0)), "audio/wav")
            else -> {
                val parts = (0 until 3).joinToString("") { "#EXTINF:$segment.0,\nsegments/$it.mp3\n" }
                Reply(200, "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$segment\n#EXT-X-MEDIA-SEQUENCE:0\n$parts#EXT-X-ENDLIST\n".toByteArray(),
                    "application/vnd.apple.mpegurl")
            }
        }
    }
    // The map host: a style whose country layers (the fill and the boundary the program paints) draw the
    // stand-in's country outlines, and whose places source is the placeholder the program fills with its
    // local tile file.
    s.route("GET", "/map/style-{name}.json", signedIn = false) { c ->
        val sources = mutableMapOf<String, Any>("countries" to mapOf("type" to "geojson", "data" to s.world["countryOutlines"]))
        val layers = mutableListOf<Map<String, Any>>(
            mapOf("id" to "background", "type" to "background", "paint" to mapOf("background-color" to "#cfe3f0")),
            mapOf("id" to "countries-fill", "type" to "fill", "source" to "countries", "paint" to mapOf("fill-color" to "#f4f1e8")),
            mapOf("id" to "countries-boundary", "type" to "line", "source" to "countries", "paint" to mapOf("line-color" to "#8a8a8a", "line-width" to 1)),
        )
        if (c.params[0].contains("places")) {
            sources["places"] = mapOf("type" to "vector", "url" to "mbtiles://{{local-city-labels}}")
            layers += mapOf("id" to "places", "type" to "symbol", "source" to "places", "source-layer" to "places",
                "layout" to mapOf("text-field" to listOf("get", "name")))
        }
        s.json(mapOf("version" to 8, "name" to c.params[0], "sources" to sources, "layers" to layers))
    }
    // The tiles host: the tile files those styles read, named like tiles-countries-lvl6.
    s.route("GET", "/map/tiles-{name}.mbtiles", signedIn = false) { c ->
        val name = c.params[0]
        val layer = name.substringBefore("-lvl")
        if (layer !in setOf("countries", "places")) throw Fail(404, "No tiles $name")
        Reply(200, mbtiles(mapOf("name" to name, "format" to "pbf", "type" to "baselayer", "minzoom" to "0",
            "maxzoom" to name.substringAfter("-lvl", "6"), "json" to "{\"vector_layers\":[{\"id\":\"$layer\",\"fields\":{}}]}")), "application/x-sqlite3")
    }
}
