package xyz.calvevan.components.geomap

internal object GeoMapDimensionTokens {

    /**
     * Width of the default country border.
     */
    val defaultCountryBorderWidth : Float = 0.5f

    /**
     * Width of the border of a selected country.
     */
    val selectedCountryBorderWidth : Float = 1.5f

    /**
     * Answer-state borders match the selected width, 1.5 against the default 0.5.
     */
    val correctCountryBorderWidth : Float = 1.5f

    val inCorrectCountryBorderWidth : Float = 1.5f
}
