/*
 * Challenge flavours with numeric ids; GLOBAL, with id 1, is the only one.
 */
package xyz.calvevan.dto.challenge

enum class DailyChallengeFlavour(val id: Int) {
    GLOBAL(1)
}
