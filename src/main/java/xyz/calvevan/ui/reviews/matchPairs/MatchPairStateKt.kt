@file:JvmName("MatchPairStateKt")

package xyz.calvevan.ui.reviews.matchPairs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import xyz.calvevan.dto.MatchPairDto

/**
 * Shuffles the dto order and keeps the state across recompositions; a new dtos list does not
 * rebuild it.
 */
@Composable
fun rememberPairState(dtos: List<MatchPairDto>) = remember { MatchPairState(dtos.shuffled()) }
