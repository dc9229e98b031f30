package xyz.calvevan.theme

import androidx.compose.ui.text.TextStyle

/**
 * Plain holder of Compose text styles; as a data class it gives value equality and copy() to
 * override single styles.
 */
data class CalvevanTypography(
  val h0: TextStyle,
  val h0b: TextStyle,
  val h0Abi: TextStyle,
  val h1: TextStyle,
  val h2: TextStyle,
  val h3: TextStyle,
  val h3a: TextStyle,
  val h3b: TextStyle,
  val h4: TextStyle,
  val h5: TextStyle,
  val p1: TextStyle,
  val p1a: TextStyle,
  val p2: TextStyle,
  val p3: TextStyle,
  val p4: TextStyle,
  val signInWithGoogle: TextStyle,
  val onboardingHeader: TextStyle,
  val caption: TextStyle,
)
