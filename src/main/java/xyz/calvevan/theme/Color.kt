/*
 * Holds the app's shared colours as 0xAARRGGBB values. Each alpha-suffixed constant takes an
 * opaque base and overrides its alpha with copy, so the number in its name is the opacity
 * percentage.
 */
package xyz.calvevan.theme

import androidx.compose.ui.graphics.Color

/**
 * Uses the same value as PrimaryOrange.
 */
val NotificationIconTint = Color( 0xFFF25630 )

val PrimaryOrange = Color(0xFFF25630)
val SmartOnboardingOrange = Color( 0xFFFF5C34 )
val SecondaryBlue = Color(0xFF00BFE9)
val Pink80 = Color( 0xFFEFB8C8 )

val BlackAlpha10 = Color( 0xFF000000 ).copy( alpha = .1f )
val BlackAlpha13 = Color( 0xFF000000 ).copy( alpha = .13f )
val BlackAlpha20 = Color( 0xFF000000 ).copy( alpha = .2f )

/**
 * The base is a near-black grey rather than pure black.
 */
val GreyAlpha60 = Color( 0xFF262626 ).copy( alpha = .6f )

val WhiteAlpha70 = Color( 0xFFFFFFFF ).copy( alpha = .7f )
val WhiteAlpha60 = Color( 0xFFFFFFFF ).copy( alpha = .6f )
val WhiteAlpha30 = Color( 0xFFFFFFFF ).copy( alpha = .3f )
val WhiteAlpha20 = Color( 0xFFFFFFFF ).copy( alpha = .2f )
val WhiteAlpha15 = Color( 0xFFFFFFFF ).copy( alpha = .15f )
