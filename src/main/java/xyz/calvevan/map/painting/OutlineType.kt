/*
 * The two kinds of outline: a path or a continent.
 */
package xyz.calvevan.map.painting

enum class OutlineType {
    PATH, CONTINENT,
}
