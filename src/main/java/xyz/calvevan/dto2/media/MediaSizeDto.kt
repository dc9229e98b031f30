/*
 * Named sizes, each with an image width; UNSPECIFIED and MEDIUM share 400.
 */
package xyz.calvevan.dto2.media

enum class MediaSizeDto(
    val imageWidth: Int,
) {
    UNSPECIFIED(400),
    TINY(100),
    SMALL(200),
    MEDIUM(400),
    LARGE(800),
    XLARGE(1000),
    XXLARGE(1500),
    XXXLARGE(2000),
}
