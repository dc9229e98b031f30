package xyz.calvevan.ui.content

import androidx.compose.runtime.Composable

/** Empty composable content. */
internal fun MarkdownContentSample2() : @Composable () -> Unit = {}
