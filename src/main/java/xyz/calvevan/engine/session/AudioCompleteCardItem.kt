package xyz.calvevan.engine.session

import xyz.calvevan.ui.theme.red600

/**
 * Task bar item for the audio-complete card.
 */
object AudioCompleteCardItem : TaskBarItem {
    /**
     * The simple class name is stable for a singleton, so every use shares one progress bar id.
     */
    override fun progressBarId() = this::class.java.simpleName
    override fun progressBarColor() = red600
}
