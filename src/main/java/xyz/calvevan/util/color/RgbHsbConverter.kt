package xyz.calvevan.util.color

/**
 * Converts between RGB and HSB float color components
 */
object RgbHsbConverter {

	/**
	 * @param hue 0-1
	 * @param s 0-1
	 * @param b 0-1
	 * @return r, g, b - values 0-1
	 */
	fun toRgb(hue: Float, s: Float, b: Float): FloatArray = (if (s == 0f) {
		// Rounds to the nearest 1/255 step, e.g. 0.5 becomes 128/255.
		val p = (b * 255.0f + 0.5f) / 255.0f
		floatArrayOf(p, p, p)
	} else {
		// Only the fractional part of hue is used, so 1.25 acts like 0.25; hue 1.0 maps to sector
		// 0.
		val i = ((hue - hue.toInt()) * 6.0f)
		val sector = i.toInt()
		// Position within the sector, 0 to under 1, e.g. hue 0.25 gives i 1.5, sector 1, f 0.5.
		var f: Float = i - i.toInt()
		val p = (1.0f - s) * b
		val q = (1.0f - s * f) * b
		val t = (1.0f - s * (1.0f - f)) * b
		if (sector !in 0..5) {
			// Sector outside the color wheel (e.g. negative hue) yields black
			floatArrayOf(0.0f, 0.0f, 0.0f)
		} else {
			var r: Float
			var g: Float
			var bl: Float
			if (sector == 0) {
				r = b; g = t; bl = p
			} else if (sector == 1) {
				r = q; g = b; bl = p
			} else if (sector == 2) {
				r = p; g = b; bl = t
			} else if (sector == 3) {
				r = p; g = q; bl = b
			} else if (sector == 4) {
				r = t; g = p; bl = b
			} else {
				r = b; g = p; bl = q
			}
			arrayOf(
				(r * 255.0f + 0.5f) / 255.0f,
				(g * 255.0f + 0.5f) / 255.0f,
				(bl * 255.0f + 0.5f) / 255.0f
			).toFloatArray()
		}
	}).map { minOf(it, 1f) }.toFloatArray()

	/**
	 * @param r 0-1
	 * @param g 0-1
	 * @param b 0-1
	 * @return h, s, b - components values 0-1
	 */
	fun toHsb(r: Float, g: Float, b: Float): FloatArray {

		val b1 = r.coerceAtLeast(g).coerceAtLeast(b)
		val a = b1 - r.coerceAtMost(g).coerceAtMost(b)
		// Black has no saturation; avoids dividing by zero.
		val c = if (b1 == 0f) 0f else a / b1
		var h: Float
		if (c == 0f) {
			h = 0f
		} else {
			val t1 = (b1 - r) / a
			val t2 = (b1 - g) / a
			val t3 = (b1 - b) / a
			h = when {
				r == b1 -> t3 - t2
				g == b1 -> 2f + t1 - t3
				b == b1 -> 4f + t2 - t1
				else -> 0f
			}
			// Sectors span 0-6; scaling gives 0-1, and a negative result from red-max wraps by
			// adding one.
			h /= 6f
			if (h < 0)
				h++
		}
		return floatArrayOf(h, c, b1)
	}
}
