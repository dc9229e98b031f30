// Stand-in for org.maplibre.android.style.expressions.Expression of the MapLibre Android SDK
// (org.maplibre.gl:android-sdk), whose native renderer can't load here: only the members the program
// calls. An expression is kept as the style specification's array form, e.g.
// ["match", ["get", "ADM0_A3"], "FRA", "rgba(...)", "rgba(...)"].
package org.maplibre.android.style.expressions

open class Expression internal constructor(private val operator: String, private vararg val arguments: Expression) {
    fun toArray(): Array<Any> = arrayOf(operator, *arguments.map { it.value() }.toTypedArray())

    /** What the expression stands as inside another's array: a literal stands as its value. */
    internal open fun value(): Any = toArray()

    override fun toString(): String = value().json()

    private fun Any.json(): String = when (this) {
        is Array<*> -> joinToString(", ", "[", "]") { it!!.json() }
        is String -> "\"$this\""
        else -> toString()
    }

    private class ExpressionLiteral(private val literal: Any) : Expression("literal") {
        override fun value() = literal
    }

    class Stop internal constructor(internal val input: Any, internal val output: Any)

    companion object {
        @JvmStatic fun literal(string: String): Expression = ExpressionLiteral(string)
        @JvmStatic fun literal(number: Number): Expression = ExpressionLiteral(number)
        @JvmStatic fun stop(input: Any, output: Any) = Stop(input, output)
        @JvmStatic fun get(key: String) = Expression("get", literal(key))

        /** ["match", input, label1, output1, ..., default]. */
        @JvmStatic
        fun match(input: Expression, defaultOutput: Expression, vararg stops: Stop) = Expression(
            "match", input,
            *stops.flatMap { listOf(it.input.expression(), it.output.expression()) }.toTypedArray(),
            defaultOutput,
        )

        private fun Any.expression(): Expression = when (this) {
            is Expression -> this
            is Number -> literal(this)
            else -> literal(toString())
        }
    }
}
