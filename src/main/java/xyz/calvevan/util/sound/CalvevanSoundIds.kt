/*
 * Caller-chosen keys for registerSound and performSoundEffect, not resource ids; each is distinct,
 * so registrations do not overwrite each other.
 */
package xyz.calvevan.util.sound

object CalvevanSoundIds {
    const val SUCCESS = 1
    const val FAILURE = 2
    const val PAPER = 3
    const val CHIMES = 4
    const val FIRE = 5
    const val FANFARE_1 = 6
    const val FANFARE_2 = 7
    const val FANFARE_6 = 8
    const val TIMEOUT = 9
    const val DUCK_QUACK = 10
    const val SKIP = 11
    const val SESSION_COMPLETE = 12
    const val NEW_KNOWLEDGE_PLINK = 13
    const val MEMORY_UP = 14
    const val STAMP_THUD = 15
    const val TILE_COMPLETE = 16
    const val PATH_COMPLETE = 17
    const val CHEST_OPEN = 18
}
