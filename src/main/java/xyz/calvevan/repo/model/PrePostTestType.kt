/*
 * Phases of a pre/post test, chosen in PrePostTest.from.
 */
package xyz.calvevan.repo.model

enum class PrePostTestType {
    PRE,
    POST
}
