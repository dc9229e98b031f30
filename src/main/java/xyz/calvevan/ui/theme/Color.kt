/*
 * Defines top-level Compose Color constants for the app theme, each built from a 32-bit ARGB hex
 * literal whose leading byte is alpha. Most constants are fully opaque (alpha 0xff); the
 * transparent variants are derived from other colors with copy instead of a literal.
 */
package xyz.calvevan.ui.theme

import androidx.compose.ui.graphics.Color

val yellow500 = Color(0xffeacf4b)
val yellow700 = Color(0xfff9ed95)
val green700 = Color(0xff8cc63f)
val orange700 = Color(0xffffac00)
val orange600 = Color(0xfff7931d)
val orange300 = Color(0xfff15b23)

val red800 = Color(0xfffa0000)
val red700 = Color(0xffed1c24)
val red600 = Color(0xfff54419)

val purple800 = Color(0xff597ef3)
val purple700 = Color(0xff3700b3)
val Purple600 = Color(0xff4533d0)
val purple300 = Color(0xff372f4c)

val blueIce = Color(0xFF54B2F1)

val pink500 = Color(0xffff004f)

val teal200 = Color(0xff03dac5)

val greyWhite900 = Color(0xFFF2F4F7)
val greyWhite800 = Color(0xFFEBEBEA)

val Grey950 = Color(0xfff8f7f2)
val grey900 = Color(0xffe6e6e6)
val grey800 = Color(0xffcccccc)
val grey700 = Color(0xffb3b3b3)
val grey600 = Color(0xff666666)
val Grey500 = Color(0xff5a5a5a)
val grey400 = Color(0xff4d4d4d) //GreyBlack500
val grey300 = Color(0xff444444)
val grey200 = Color(0xff333333)
val grey150 = Color(0xff232323)
val grey100 = Color(0xff1a1a1a)

/**
 * Holds the same ARGB value as grey400, but is a separate constant, so changing one leaves the
 * other unchanged.
 */
val greyBlack500 = Color(0xFF4D4D4D)

/**
 * copy's first argument replaces only alpha, keeping the source RGB, so white at 0.5f stays white
 * at half opacity.
 */
val WhiteTransparent50 = Color.White.copy(0.5f)
val whiteTransparent25 = Color.White.copy(0.25f)
val grey100Transparent50 = grey100.copy(0.50f)

val combinationQuestionColor = Color(0xffe17e6f)

/**
 * The 0xcc alpha byte is 204 of 255, about 80% opacity, so these two colors let what lies beneath
 * show through.
 */
val matchQuestionWrongColor = Color(0xccd0333a)
val matchQuestionCorrectColor = Color(0xcc38b34b)

val avatarHandleTextColor = Color(0xff150062)
val avatarScoreBoxColor = Color(0xff62adf8)

/**
 * Colors come in Top and Bottom pairs per name; matchPairsGradientBottom repeats the
 * combinationQuestionColor value.
 */
val activeRecallGradientTop = Color(0xff1e8bb9)
val activeRecallGradientBottom = Color(0xfff77368)
val binaryGradientTop = Color(0xfff0b354)
val binaryGradientBottom = Color(0xff5a81a7)
val multichoiceGradientTop = Color(0xff76469e)
val multichoiceGradientBottom = Color(0xff3b88bb)
val clozeGradientTop = Color(0xff388abc)
val clozeGradientBottom = Color(0xfff07869)
val imageRecallGradientTop = Color(0xfff77766)
val imageRecallGradientBottom = Color(0xff88c0aa)
val matchPairsGradientTop = Color(0xff6f4d9a)
val matchPairsGradientBottom = Color(0xffe17e6f)
val matchPairsRecallGradientTop = Color(0xff3a8abc)
val matchPairsRecallGradientBottom = Color(0xff88c0aa)
