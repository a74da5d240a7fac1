// Stand-in for the UI toolkit's modifier chain and alignments.
package ui

open class Modifier {
    open val elements: List<Modifier> get() = listOf(this)
    /**
     * Wraps even the empty modifier; Compose returns this then.
     */
    fun then(other: Modifier): Modifier = object : Modifier() {
        override val elements = this@Modifier.elements + other.elements
    }
}

object ModifierCompanion {
    @JvmField val instance: Modifier = object : Modifier() {
        override val elements = emptyList<Modifier>()
    }
}

interface Alignment

object Alignments {
    @JvmField val center = object : Alignment {}
}
