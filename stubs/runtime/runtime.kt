// Stand-in for the declarative UI runtime: a composer with a slot table, groups, locals and restart scopes.
package runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import layout.LayoutNode
import modifiers.ComposeUtils
import nestedscroll.NestedScrollElement
import nestedscroll.ScrollDispatcher
import saveable.StateRegistry
import ui.Modifier
import viewinterop.ConnectionState

interface Composer

object ComposerCompanion {
    @JvmField val empty = Any()
}

/** A named local with no default throws when read unprovided; an unnamed one defaults to null. */
class CompositionLocal(private val name: String? = null) {
    fun default(): Any? = name?.let { error("$it not provided") }
}

open class Applier {
    @JvmField val nodes = ArrayList<Any?>()
    @JvmField var current: Any? = null
}

class RestartScope {
    @JvmField var updateBlock: ((Composer, Int) -> Unit)? = null
}

class Group(@JvmField val key: Int) {
    @JvmField val slots = ArrayList<Any?>()
    @JvmField var scope: RestartScope? = null
    @JvmField var node: Any? = null
}

class ComposerImpl(@JvmField val applier: Applier) : Composer {
    @JvmField val root = Group(0)
    @JvmField val provided = HashMap<CompositionLocal, Any?>()
    @JvmField val scope = CoroutineScope(Dispatchers.Unconfined)
    var inserting = false
        private set
    private var group = root
    private var pos = 0
    private val stack = ArrayList<Triple<Group, Int, Boolean>>()
    val compoundKeyHash: Int get() = (stack.map { it.first } + group).fold(0) { h, g -> 31 * h + g.key }

    fun compose(content: (ComposerImpl) -> Unit) {
        group = root; pos = 0; inserting = false; stack.clear()
        content(this)
    }

    /** Runs the restart block of each top-level group again. */
    fun recompose() = compose { c -> root.slots.toList().forEach { (it as Group).scope!!.updateBlock!!(c, 0) } }

    private fun start(key: Int) {
        val old = if (inserting) null else group.slots.getOrNull(pos) as? Group
        stack.add(Triple(group, pos + 1, inserting))
        group = if (old?.key == key) old else Group(key).also {
            if (pos < group.slots.size) group.slots[pos] = it else group.slots.add(it)
            inserting = true
        }
        pos = 0
    }

    fun startRestartGroup(key: Int) {
        start(key)
        if (group.scope == null) group.scope = RestartScope()
    }

    fun endRestartGroup(): RestartScope? = group.scope.also { end(false) }
    fun startReplaceableGroup(key: Int) = start(key)
    fun startNode() = start(125)

    fun end(isNode: Boolean) {
        group.slots.subList(pos, group.slots.size).clear()
        stack.removeAt(stack.size - 1).let { group = it.first; pos = it.second; inserting = it.third }
    }

    /**
     * Reports skipping whenever a group is revisited, while Compose also requires that the current
     * restart scope has no pending invalidation.
     */
    fun getSkipping() = !inserting
    fun skipToGroupEnd() { pos = group.slots.size }

    fun rememberedValue(): Any? =
        if (pos < group.slots.size) group.slots[pos++] else ComposerCompanion.empty.also { group.slots.add(it); pos++ }

    fun updateRememberedValue(value: Any?) { group.slots[pos - 1] = value }
    fun changed(value: Any?): Boolean = (rememberedValue() != value).also { if (it) updateRememberedValue(value) }
    fun consume(local: CompositionLocal): Any? = if (local in provided) provided[local] else local.default()

    fun createNode(factory: () -> Any?) {
        group.node = factory()
        applier.nodes.add(group.node)
        useNode()
    }

    fun useNode() { applier.current = group.node }
}

object ComposeRuntimeHelpers {
    @JvmStatic fun rememberContext(composer: ComposerImpl): Any = composer
    @JvmStatic fun invalidApplier(): Nothing = error("Invalid applier")

    /** Applies block to the current node when value differs from the one stored at this slot. */
    @JvmStatic fun updateNode(composer: ComposerImpl, value: Any?, block: (Any?, Any?) -> Unit) {
        if (composer.changed(value)) block(composer.applier.current, value)
    }

    @JvmStatic fun registerSaveable(registry: StateRegistry, key: String, provider: () -> Any?, composer: ComposerImpl) {
        if (composer.changed(registry) or composer.changed(key)) registry.providers[key] = provider
    }

    /** Launches block when key differs from the last composition's, cancelling the previous run. */
    @JvmStatic fun launchedEffect(composer: ComposerImpl, key: Any?, block: Function2<*, *, *>) {
        composer.startReplaceableGroup(1)
        val relaunch = composer.changed(key)
        val job = composer.rememberedValue()
        if (relaunch) {
            (job as? Job)?.cancel()
            // Starts the block at once on an unconfined scope during composition; Compose launches
            // it in the composition's coroutine context after changes are applied and cancels it
            // when the effect leaves composition.
            composer.updateRememberedValue(composer.scope.launch(block = block as suspend CoroutineScope.() -> Unit))
        }
        composer.end(false)
    }
}

/** Captured arguments of a composed modifier factory; kind 2 adds nested scrolling. */
class CapturingFunction(kind: Int, private val a: Any?, private val b: Any?) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(m: Modifier, c: Composer, changed: Int) = m.then(NestedScrollElement(b as ConnectionState, a as ScrollDispatcher))
}

/** Content that emits a layout node carrying the materialized modifier. */
class ModifierContentLambda(private val modifier: Modifier, kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, changed: Int) {
        val ci = c as ComposerImpl
        val m = ComposeUtils.materialize(ci, modifier)
        ci.startNode()
        if (ci.inserting) ci.createNode(::LayoutNode) else ci.useNode()
        ComposeRuntimeHelpers.updateNode(ci, m) { n, v -> (n as LayoutNode).modifier = v as Modifier }
        ci.end(true)
    }
}
