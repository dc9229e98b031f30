/*
 * Sums the forces on one node, then returns a copy moved by the total divided by its mass.
 */
package xyz.calvevan.util.fdg2

class ForceBuilder(val node: FdgNode) {
    private var force = FdgVector(0f, 0f)

    fun addForce(other: FdgVector) {
        force = force.add(other)
    }

    fun applyForce(): FdgNode {
        return node.copy(position = node.position.add(force.divide(node.mass)))
    }
}
