/*
 * Runs a force-directed layout: each iterate call reads the current node list, adds a centre pull,
 * pairwise repulsion and edge springs through one ForceBuilder per node, then publishes the moved
 * nodes on a StateFlow. All forces come from the same snapshot, so node order does not change the
 * result; size reports the bounding box of the latest positions.
 */
package xyz.calvevan.util.fdg2

import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ForceDirectedGraph2(
    initialNodes: List<FdgNode>,
    private val connections: List<FdgConnection>,
    springiness: Float = 1f
) {

    private val centerSpring = springiness * 1.6f
    /**
     * With the default springiness, centerSpring is 1.6 and repulsion strength 1600.
     */
    private val repulsionForceMagnitude = centerSpring * 1_000
    private val _nodes: MutableStateFlow<List<FdgNode>> = MutableStateFlow(initialNodes)

    val nodes: StateFlow<List<FdgNode>> = _nodes

    fun size(padding: Float = 0f): Size {
        // An empty node list makes minOf throw.
        val minX = nodes.value.minOf { it.position.x }
        val maxX = nodes.value.maxOf { it.position.x }
        val minY = nodes.value.minOf { it.position.y }
        val maxY = nodes.value.maxOf { it.position.y }

        return Size(maxX - minX + padding, maxY - minY + padding)
    }

    fun iterate() {
        val currentNodes = nodes.value.map { ForceBuilder(it) }

        // Pull every node towards the origin.
        for (forceBuilder in currentNodes) {
            // A node at (10, 0) receives (-16, 0) with default springiness.
            val force = forceBuilder.node.position.multiply(-1f).multiply(centerSpring)

            forceBuilder.addForce(force)
        }

        // Push each pair of nodes apart, inversely to their distance.
        for (i in currentNodes.indices) {
            val forceBuilder1 = currentNodes[i]
            for (j in i + 1 until currentNodes.size) {
                val forceBuilder2 = currentNodes[j]

                // Two nodes at the same position give a zero distance, so the pair is skipped.
                val forceDir = forceBuilder2.node.position.subtract(forceBuilder1.node.position)
                val forceMag = forceDir.magnitude()
                if (forceMag == 0f) continue
                // For an offset of (3, 4), distance 5: dividing by 25 and scaling by 1600 gives
                // (192, 256), magnitude 320.
                val finalForce = forceDir
                    .divide(forceMag * forceMag)
                    .multiply(repulsionForceMagnitude)

                forceBuilder1.addForce(finalForce.multiply(-1f))
                forceBuilder2.addForce(finalForce)
            }
        }

        // Pull connected nodes towards each other.
        for (connection in connections) {
            val forceBuilder1 = currentNodes[connection.idx1]
            val forceBuilder2 = currentNodes[connection.idx2]

            // Unit stiffness: the pull equals the full offset, not scaled by springiness.
            val force = forceBuilder2.node.position.subtract(forceBuilder1.node.position)

            forceBuilder1.addForce(force)
            forceBuilder2.addForce(force.multiply(-1f))
        }

        // Setting value emits the new list to collectors of nodes.
        _nodes.value = currentNodes.map { it.applyForce() }
    }
}
