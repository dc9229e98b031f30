/*
 * The same identity mapping as ProfileMigrationIntIdentity; it returns its input unchanged.
 */
package xyz.calvevan.ui.profile

object ProfileMigrationIntIdentityCopy : (Int) -> Int {
    override fun invoke(it: Int): Int = it
}
