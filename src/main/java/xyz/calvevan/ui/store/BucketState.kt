package xyz.calvevan.ui.store

import xyz.calvevan.engine.session.Bucket
import xyz.calvevan.engine.session.TaskBarItem

/**
 * UI state for one bucket and its visible task bar items.
 */
internal data class BucketState(val bucket: Bucket, val visible: List<TaskBarItem>)
