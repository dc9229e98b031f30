package xyz.calvevan.util.color

/**
 * Converts between RGB and HSL float color components
 */
object RgbHslConverter {

	/**
	 * @param h 0-1
	 * @param s 0-1
	 * @param l 0-1
	 * @return r, g, b - values 0-1
	 */
	fun toRgb(h: Float, s: Float, l: Float): FloatArray = if (s == 0.0f) {
		floatArrayOf(l, l, l)
	} else {
		// Standard HSL helper values; t1 and t2 bound every channel, e.g. l 0.5, s 1 gives t2 1,
		// t1 0.
		val t2 = if (l < 0.5f) l * (1.0f + s) else l + s - l * s
		val t1: Float = 2.0f * l - t2
		floatArrayOf(
			hueToComponent(t1, t2, h + 1.0f / 3.0f),
			hueToComponent(t1, t2, h),
			hueToComponent(t1, t2, h - 1.0f / 3.0f)
		)
	}

	/**
	 * @param r 0-1
	 * @param g 0-1
	 * @param b 0-1
	 * @return h, s, l - components values 0-1
	 */
	fun toHsl(r: Float, g: Float, b: Float): FloatArray {
		val b1 = r.coerceAtLeast(g).coerceAtLeast(b)
		val b2 = r.coerceAtMost(g).coerceAtMost(b)

		val i = b1 - b2
		val t = b1 + b2
		val t2 = t / 2.0f

		val t1: Float = when {
			i == 0.0f -> 0.0f
			t2 < 0.5f -> i / t
			else -> i / (2.0f - b1 - b2)
		}

		// Achromatic colors have no hue
		val t3 = if (i == 0.0f) 0.0f else when (b1) {
			// Adding 6 keeps red-dominant hues positive, e.g. magenta gives -1+6, so 5/6.
			r -> (g - b) / i + if (g < b) 6.0f else 0.0f
			g -> 2.0f + (b - r) / i
			b -> 4.0f + (r - g) / i
			else -> 0.0f
		}

		var h: Float = t3 / 6.0f

		if (h < 0.0f) {
			h++
		} else if (h > 1.0f) {
			h--
		}
		return floatArrayOf(h, t1, t2)
	}

	/**
	 * Wraps the shifted hue into 0-1, then picks the rising, flat top, falling or flat bottom part
	 * of the channel curve.
	 */
	private fun hueToComponent(t1: Float, t2: Float, tr: Float): Float {
		var vh = tr
		if (vh < 0.0f) {
			vh += 1.0f
		} else if (vh > 1.0f) {
			vh -= 1.0f
		}
		return when {
			6.0f * vh < 1.0f -> t1 + (t2 - t1) * 6.0f * vh
			2.0f * vh < 1.0f -> t2
			3.0f * vh < 2.0f -> t1 + (t2 - t1) * (2.0f / 3.0f - vh) * 6.0f
			else -> t1
		}
	}
}
