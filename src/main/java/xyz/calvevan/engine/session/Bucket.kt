/*
 * Groups a set of task bar items under an integer label.
 */
package xyz.calvevan.engine.session

data class Bucket(
    val label: Int,
    val items: Set<TaskBarItem>
)
