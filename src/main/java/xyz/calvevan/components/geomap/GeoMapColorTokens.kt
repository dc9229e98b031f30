package xyz.calvevan.components.geomap

import androidx.compose.ui.graphics.Color

internal object GeoMapColorTokens {
    /**
     * Default symbol color
     */
    val defaultSymbolTextColor: Color = Color.White

    /**
     * Default country fill color.
     */
    val defaultCountryFill: Color = Color(0xFF141122)

    /**
     * Default country border color.
     */
    val defaultCountryBorder: Color = Color(0xFFD0CFD3)

    /**
     * Color used to highlight a country.
     */
    val selectedCountryFill: Color = Color(0xFF898890)

    /**
     * Border color to use when the country is selected.
     */
    val selectedCountryBorderColor: Color = Color.White

    /**
     * Colours shown once an answer is marked correct.
     */
    val correctCountryFill: Color = Color(0xFF334C2D)

    val correctCountryBorder: Color = Color(0xFF7CD546)

    /**
     * Colours shown once an answer is marked incorrect.
     */
    val inCorrectCountryFill: Color = Color(0xFF50202C)

    val inCorrectCountryBorder: Color = Color(0xFFDD4343)

    /**
     * Same green as the correct border.
     */
    val correctLineConnection: Color = Color(0xFF7CD546)
}
