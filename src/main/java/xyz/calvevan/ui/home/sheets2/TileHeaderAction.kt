package xyz.calvevan.ui.home.sheets2

/**
 * Header action that does nothing when invoked.
 */
private object TileHeaderAction : () -> Unit {
    override fun invoke() {
    }

}
