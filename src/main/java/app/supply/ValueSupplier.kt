/*
 * A single-method interface producing a value on demand, usable as a lambda.
 */
package app.supply

fun interface ValueSupplier {
    fun invoke(): Any?
}
