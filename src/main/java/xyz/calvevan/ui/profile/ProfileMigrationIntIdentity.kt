/*
 * Identity mapping that returns the given Int unchanged, as a function object.
 */
package xyz.calvevan.ui.profile

object ProfileMigrationIntIdentity : (Int) -> Int {
    override fun invoke(it: Int): Int = it
}
