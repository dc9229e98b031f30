/*
 * Long constants per sound, named like the matching CalvevanSoundIds entries.
 */
package xyz.calvevan.util.sound

object CalvevanSoundDurations {

    const val PATH_COMPLETE = 6_000L
    const val TILE_COMPLETE = 4_000L
    const val NEW_KNOWLEDGE_PLINK = 897L
    const val MEMORY_UP = 674L
    const val CHEST_OPEN = 1968L
    const val STAMP_THUD = 972L
    const val SESSION_COMPLETE = 1000L

}
