package xyz.calvevan.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Values are 0xAARRGGBB longs; the leading ff byte makes each color fully opaque unless stated
 * otherwise.
 */
val Yellow500 = Color(0xffeacf4b)
/**
 * Lighter than Yellow500 despite the higher number, so suffixes here do not track lightness.
 */
val Yellow700 = Color(0xfff9ed95)
val Green700 = Color(0xff8cc63f)
val Orange700 = Color(0xffffac00)
val Orange600 = Color(0xfff7931d)
val Orange300 = Color(0xfff15b23)

val Red800 = Color(0xfffa0000)
val Red700 = Color(0xffed1c24)
val Red600 = Color(0xfff54419)

val Purple800 = Color(0xff597ef3)
val Purple700 = Color(0xff3700b3)
val Purple600 = Color(0xff4533d0)
val Purple300 = Color(0xff372f4c)

val BlueIce = Color(0xFF54B2F1)

val Pink500 = Color(0xffff004f)

val Teal200 = Color(0xff03dac5)

val GreyWhite900 = Color(0xFFF2F4F7)
val GreyWhite800 = Color(0xFFEBEBEA)

val Grey950 = Color(0xfff8f7f2)
val Grey900 = Color(0xffe6e6e6)
val Grey800 = Color(0xffcccccc)
val Grey700 = Color(0xffb3b3b3)
val Grey600 = Color(0xff666666)
val Grey500 = Color(0xff5a5a5a)
/**
 * Same value as GreyBlack500, so changing one does not change the other.
 */
val Grey400 = Color(0xff4d4d4d) //GreyBlack500
val Grey300 = Color(0xff444444)
val Grey200 = Color(0xff333333)
val Grey150 = Color(0xff232323)
val Grey100 = Color(0xff1a1a1a)

val GreyBlack500 = Color(0xFF4D4D4D)

/**
 * copy(0.5f) sets only alpha, keeping white's RGB; 0.25f below is a quarter opacity.
 */
val WhiteTransparent50 = Color.White.copy(0.5f)
val WhiteTransparent25 = Color.White.copy(0.25f)
val Grey100Transparent50 = Grey100.copy(0.50f)

val CombinationQuestionColor = Color(0xffe17e6f)

/**
 * The cc alpha byte is 204 of 255, about 80% opacity, unlike the opaque colors.
 */
val MatchQuestionWrongColor = Color(0xccd0333a)
val MatchQuestionCorrectColor = Color(0xcc38b34b)

val AvatarHandleTextColor = Color(0xff150062)
val AvatarScoreBoxColor = Color(0xff62adf8)

/**
 * Each question type uses a Top/Bottom pair; edit both together to keep its gradient consistent.
 */
val ActiveRecallGradientTop = Color(0xff1e8bb9)
val ActiveRecallGradientBottom = Color(0xfff77368)
val BinaryGradientTop = Color(0xfff0b354)
val BinaryGradientBottom = Color(0xff5a81a7)
val MultichoiceGradientTop = Color(0xff76469e)
val MultichoiceGradientBottom = Color(0xff3b88bb)
val ClozeGradientTop = Color(0xff388abc)
val ClozeGradientBottom = Color(0xfff07869)
val ImageRecallGradientTop = Color(0xfff77766)
val ImageRecallGradientBottom = Color(0xff88c0aa)
val MatchPairsGradientTop = Color(0xff6f4d9a)
val MatchPairsGradientBottom = Color(0xffe17e6f)
val MatchPairsRecallGradientTop = Color(0xff3a8abc)
val MatchPairsRecallGradientBottom = Color(0xff88c0aa)
