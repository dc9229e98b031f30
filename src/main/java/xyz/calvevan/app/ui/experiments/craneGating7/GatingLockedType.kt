/*
 * Lists the gated types, each pairing a cranes count with a preview drawable id and title and text
 * string ids for the locked screen.
 */
package xyz.calvevan.app.ui.experiments.craneGating7

import xyz.calvevan.app.R

/**
 * values() and ordinal follow declaration order, not cranes order: CHALLENGE_BOARD (7) comes
 * before AUDIO_MODE (5), so sort by cranes where ascending order matters.
 */
enum class GatingLockedType(val cranes: Int, val explanationImage: Int, val title: Int, val text: Int) {
    KNOWLEDGE_BANK(1, R.drawable.img_exp_20_lock_preview_kb, R.string.exp_20_lock_kb_title, R.string.exp_20_lock_kb_text),
    SMART_SESSION(2, R.drawable.img_exp_20_lock_preview_smart, R.string.exp_20_lock_smart_title, R.string.exp_20_lock_smart_text),
    CHALLENGE_GAME(3, R.drawable.img_exp_20_lock_preview_challenge, R.string.exp_20_lock_challenge_title, R.string.exp_20_lock_challenge_text),
    CHALLENGE_BOARD(7, R.drawable.img_exp_20_lock_preview_leaderboard, R.string.exp_20_lock_leaderboard_title, R.string.exp_20_lock_leaderboard_text),
    AUDIO_MODE(5, R.drawable.img_exp_20_lock_preview_audio, R.string.exp_20_lock_audio_title, R.string.exp_20_lock_audio_text)
}
