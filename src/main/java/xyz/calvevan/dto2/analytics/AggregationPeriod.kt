/*
 * Lists the aggregation periods, which are written to JSON as their integer id.
 */
package xyz.calvevan.dto2.analytics

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class AggregationPeriod(@JsonValue val id: Int) {
    DAY(1),
    MONTH(2),
    YEAR(3);

    companion object {
        /**
         * Jackson reads ids through this method, and an id with no match makes !! throw.
         */
        @JsonCreator
        fun fromId(id: Int): AggregationPeriod = entries.find { it.id == id }!!
    }
}
