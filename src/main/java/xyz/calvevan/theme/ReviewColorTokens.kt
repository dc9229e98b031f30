/*
 * Holds the Compose Color constants for the review question cards, grouped by question type plus
 * shared widgets such as option buttons and self-rated icons. Each question type gets a Top/Bottom
 * gradient pair, and some types add state colors for idle, correct, wrong or revealed items. The
 * object is a singleton of plain vals, so composables read the tokens directly with no theme
 * lookup or shared state. Many tokens repeat the same ARGB value under different names, and each
 * is its own val, so editing one never changes its look-alikes.
 */
package xyz.calvevan.theme

import androidx.compose.ui.graphics.Color

/**
 * Color tokens for the review question cards.
 */
object ReviewColorTokens {

    // ── Shared answer reveal ──────────────────────────────────────────────
    val QUESTION_HIGHLIGHT_COLOR = Color(0xFFFFFF00)

    // ── Shared interactive button ────────────────────────────────────────
    val BinaryButtonBackgroundColor = Color(0xFF4D4D4D).copy(alpha = 0.3f)

    /**
     * Pairs with the button background above. That background is built with copy(alpha = 0.3f),
     * which replaces the base color's alpha rather than multiplying it.
     */
    val BinaryButtonContentColor = Color.White

    // ── Icon tints ───────────────────────────────────────────────────────
    val MatchQuestionWrongColor = Color(0xCCD0333A)

    /**
     * Same ARGB value as MultichoiceBulletCorrectColor and OrderItemCorrectBackground. Change all
     * three to keep the correct state consistent.
     */
    val MatchQuestionCorrectColor = Color(0xCC38B34B)

    // ── ACTIVE_RECALL ────────────────────────────────────────────────────
    val ActiveRecallGradientTop = Color(0xFF1E8BB9)
    val ActiveRecallGradientBottom = Color(0xFFF77368)

    // ── BINARY ───────────────────────────────────────────────────────────
    val BinaryGradientTop = Color(0xFFF0B354)
    val BinaryGradientBottom = Color(0xFF5A81A7)

    // ── MULTI_CHOICE ─────────────────────────────────────────────────────
    val MultichoiceGradientTop = Color(0xFF76469E)
    val MultichoiceGradientBottom = Color(0xFF3B88BB)

    val MultichoiceImageBackground = Color(0xFF4A4375)

    /** Bullet colors (idle / correct / wrong). */
    val MultichoiceBulletDefaultColor = Color(0xFF355E8A)
    val MultichoiceBulletCorrectColor = Color(0xCC38B34B)
    val MultichoiceBulletWrongColor = Color(0xCCD0333A)

    // ── CLOZE_TEST ───────────────────────────────────────────────────────
    val ClozeGradientTop = Color(0xFF388ABC)
    val ClozeGradientBottom = Color(0xFFF07869)

    // ── IMAGE_RECALL ─────────────────────────────────────────────────────
    val ImageRecallGradientTop = Color(0xFFF77766)
    val ImageRecallGradientBottom = Color(0xFF88C0AA)

    // ── MATCH_PAIRS ──────────────────────────────────────────────────────
    val MatchPairsGradientTop = Color(0xFF6F4D9A)
    val MatchPairsGradientBottom = Color(0xFFE17E6F)

    /**
     * Holds six entries. Kotlin's List.get throws IndexOutOfBoundsException for index 6 or higher,
     * so a seventh pair needs a wrapped index such as i % MatchPairMatchColors.size; for example,
     * pair 7 (index 6) maps back to the first color.
     */
    val MatchPairMatchColors = listOf(
        Color(0xFFB192D0),
        Color(0xFF71A0B4),
        Color(0xFFB8BA6D),
        Color(0xFF6EB06D),
        Color(0xFFC39E83),
        Color(0xFFADADA5),
    )

    // ── MATCH_PAIRS_RECALL ───────────────────────────────────────────────
    val MatchPairsRecallGradientTop = Color(0xFF3A8ABC)
    val MatchPairsRecallGradientBottom = Color(0xFF88C0AA)

    // ── ORDER ────────────────────────────────────────────────────────────
    val OrderGradientTop = Color(0xFF4D80B1)
    val OrderGradientBottom = Color(0xFF2E406D)

    val OrderItemBackground = Color(0xffffffff)
    val OrderItemContent = Color(0xFF646464)
    val OrderItemCorrectBackground = Color(0xCC38B34B)
    val OrderItemIncorrectBackground = Color(0xCCD0333A)
    /**
     * 0xFF00B71D is also used by MultiChoiceOptionContentCorrect, SelfRatedButtonCorrectContent
     * and MultiChoiceMultiSelectCorrectContainer.
     */
    val OrderItemContentCorrect = Color(0xFF00B71D)
    /**
     * 0xFFE64343 is shared with MultiChoiceOptionContentWrong, SelfRatedButtonCorrectWrong and
     * MultiChoiceMultiSelectWrongContainer.
     */
    val OrderItemContentWrong = Color(0xFFE64343)
    val OrderItemContentReveal = Color(0xFFA4A4A4)

    // ── MAP_ORDERING ─────────────────────────────────────────────────────
    val GeoMapGradientTop = Color(0xFF2EC0F1)
    val GeoMapGradientBottom = Color(0xFF2EC0F1)  // flat, matches top
    val GeoMapMarkerBoxDefault = Color(0xFF6248B8)
    val GeoMapMarkerBoxUnplaced = Color(0xFF9183BD)
    val GeoMapMarkerBoxCorrect = Color(0xFF38B34B)
    val GeoMapMarkerBoxIncorrect = Color(0xFFD0333A)

    // ── Shared multi-choice option button ────────────────────────────────
    val MultiChoiceOptionContainerDefault = Color(0xffffffff)
    /**
     * Same translucent black as ActiveRecallBlipAreaVisible.
     */
    val MultiChoiceOptionContainerNotSelected = Color(0x1a000000)
    val MultiChoiceOptionContentDefault = Color(0xFF646464)
    val MultiChoiceOptionContentNotSelected = Color(0x66ffffff)
    val MultiChoiceOptionContentCorrect = Color(0xFF00B71D)
    val MultiChoiceOptionContentWrong = Color(0xFFE64343)

    // ── Shared binary option button ──────────────────────────────────────
    val BinaryOptionContainerColor = Color(0xffffffff)
    val BinaryOptionContentColor = Color(0xFF646464)

    // ── ACTIVE_RECALL blip area ──────────────────────────────────────────
    val ActiveRecallBlipAreaVisible = Color(0x1a000000)
    /**
     * The alpha byte is zero, so this is fully transparent, and switching between Visible and
     * Hidden changes only whether the fill shows.
     */
    val ActiveRecallBlipAreaHidden = Color(0x00000000)

    /** 30% white border around the blip box. */
    val ActiveRecallBlipAreaBorder = Color(0x4DFFFFFF)

    val ActiveRecallBlipRevealText = Color(0x99FFFFFF)

    // ── Shared SelfRatedButton icons ─────────────────────────────────────
    val SelfRatedButtonCorrectContent = Color(0xFF00B71D)
    val SelfRatedButtonCorrectWrong = Color(0xFFE64343)

    // ── MATCH_PAIRS question card ────────────────────────────────────────
    val MatchPairOptionDefaultContainer = Color(0x26000000)
    val MatchPairOptionDefaultContent = Color(0xffffffff)

    /**
     * Same ARGB value as ActiveRecallBlipAreaBorder.
     */
    val MatchPairLineSeparator = Color(0x4DFFFFFF)

    /**
     * Same ARGB value as ActiveRecallBlipRevealText.
     */
    val MatchPairRevealText = Color(0x99FFFFFF)

    // ── MULTI_CHOICE_MULTI_SELECT ────────────────────────────────────────
    val MultiChoiceMultiSelectCorrectContainer = Color(0xFF00B71D)
    val MultiChoiceMultiSelectWrongContainer = Color(0xFFE64343)

    /**
     * The lowercase hex 0xffffffff is the same opaque white as the other containers written in
     * uppercase.
     */
    val MultiChoiceMultiSelectDefaultContainer = Color(0xffffffff)

    /** 50% white. */
    val MultiChoiceMultiSelectNotSelected = Color(0x80ffffff)
}
