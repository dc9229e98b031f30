package xyz.calvevan.compose.ui.markdown

/**
 * [LocalMarkdownConfig] throws exceptions because you always need to provide a config.
 */
internal object LocalMarkdownConfigDefault : () -> MarkdownConfig {
    /**
     * Reached only when no config was provided, turning a missing provider into an immediate
     * failure.
     */
    override fun invoke(): MarkdownConfig {
        throw IllegalStateException("LocalMarkdownConfig not yet present")
    }
}
