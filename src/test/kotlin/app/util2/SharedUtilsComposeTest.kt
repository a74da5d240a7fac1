/*
 * Runs the SharedUtils composable helpers inside a ComposerImpl and checks the nodes that its
 * applier records. composer() seeds `provided` with the application context, a density, Rtl
 * direction and two owner objects. Tests then replace single entries and call compose again, where
 * unchanged arguments are skipped, or call recompose, which forces the body to run. Each test ends
 * by checking the single emitted node, its modifier elements, or the effect on the window or on a
 * registry.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import android.view.View
import androidx.compose.ui.platform.*
import androidx.lifecycle.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.*
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2
import contentscale.*
import draw.DrawBehindElement
import imagecompose.ImageLoaderLocal
import imagecontent.ImageNode
import imageloader.*
import layout.LayoutNode
import layout.SaveableHolder
import nestedscroll.NestedScrollElement
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import runtime.Applier
import runtime.ComposerImpl
import saveable.*
import savedstate.LifecycleOwner
import ui.Alignments
import ui.Modifier
import unit.*
import viewinterop.ConnectionConfig
import viewinterop.ViewFactoryHolder

@RunWith(RobolectricTestRunner::class)
class SharedUtilsComposeTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * One shared lambda, so assertSame can prove that it was passed through untouched.
     */
    private val noop = { _: Any? -> }

    /**
     * Defaults to a SaveableHolder applier, because androidView expects composing with a plain
     * Applier to throw.
     */
    private fun composer(applier: Applier = SaveableHolder()) = ComposerImpl(applier).apply {
        provided += mapOf(l0_2.b to ctx, d1_2.e to object : Density {}, d1_2.k to LayoutDirection.Rtl,
            l0_2.d to object : t_2 {}, l0_2.e to object : LifecycleOwner {})
    }

    @Test fun drawBehindAndComposeWithModifier() {
        val base = Modifier()
        // The returned chain keeps the base modifier first and appends one DrawBehindElement that
        // holds the lambda itself.
        val els = SharedUtils.drawBehind(base, noop).elements
        assertSame(base, els[0])
        assertSame(noop, (els[1] as DrawBehindElement).onDraw)
        val lambda = SharedUtils.composeWithModifier(base)
        assertEquals(-1586257396, lambda.key)
        val c = ComposerImpl(Applier())
        c.compose { lambda(it, 0) }
        // Composing the lambda emits one LayoutNode whose chain holds only the base modifier.
        assertEquals(listOf(base), (c.applier.nodes.single() as LayoutNode).modifier!!.elements)
    }

    @Test fun androidView() {
        val reg = StateRegistry()
        val c = composer().apply { provided[StateRegistryLocals.local] = reg }
        // Id 7 lets the registry check at the end of the test find this view's saved state by key.
        val factory = { x: Context -> View(x).apply { id = 7 } }
        val m = Modifier()
        // The same factory, modifier and lambda are reused, so the second run has equal arguments.
        val run = { c: ComposerImpl -> c.compose { SharedUtils.androidView(factory, m, noop, it, 0, 0) } }
        run(c)
        val h = c.applier.nodes.single() as ViewFactoryHolder
        assertSame(ctx, h.view.context)
        // The values stored under d1_2.e, l0_2.d and l0_2.e must reach the holder as its density,
        // lifecycle owner and saved-state owner.
        assertEquals(listOf(d1_2.e, l0_2.d, l0_2.e).map { c.provided[it] }, listOf(h.density, h.lifecycleOwner, h.savedStateOwner))
        assertSame(ConnectionConfig.noOpUpdate, h.update)
        assertEquals(LayoutDirection.Rtl, h.layoutDirection)
        val els = h.modifier!!.elements
        assertSame(m, els[0])
        // After the caller's modifier, the holder appends a NestedScrollElement wired to its own
        // dispatcher.
        assertSame(h.dispatcher, (els[1] as NestedScrollElement).dispatcher)
        // Composing registers exactly one provider with the StateRegistry, and calling that
        // provider yields a SparseArray keyed by view id.
        assertTrue((reg.providers.values.single()() as SparseArray<*>).indexOfKey(7) >= 0)
        // skipped with the same arguments, so a new density arrives only on a forced restart
        val d2 = object : Density {}
        c.provided[d1_2.e] = d2
        run(c)
        assertNotSame(d2, h.density)
        c.recompose()
        // The forced restart delivers the new density to the existing holder rather than inserting
        // a new node.
        assertSame(d2, h.density)
        assertSame(h, c.applier.nodes.single())
        val bad = composer(Applier())
        assertThrows(IllegalStateException::class.java) { run(bad) }
        assertTrue(bad.applier.nodes.isEmpty())
    }

    @Test fun loadImage() {
        // Clearing the shared instance makes the first call create it.
        ImageLoaders.instance = null
        val scale = object : ContentScale {}
        val nodeOf = { c: ComposerImpl, defaults: Int ->
            c.compose { SharedUtils.loadImage("u", Modifier(), noop, null, Alignments.center, scale, 1f, null, 1, it, 0x90, defaults) }
            c.applier.nodes.single() as ImageNode
        }
        // With defaults 0x40 the node reports ContentScales.defaultScale in place of the passed
        // scale; with 0 the passed scale is kept.
        val n = nodeOf(composer(), 0x40)
        val shared = ImageLoaders.instance!!
        assertEquals(listOf("u", ContentScales.defaultScale, 0x618, ctx), listOf(n.model, n.scale, n.changed, shared.context))
        val again = nodeOf(composer(), 0)
        assertSame(shared, again.loader)
        assertSame(scale, again.scale)
        val own = ImageLoader(ctx)
        // A loader provided under ImageLoaderLocal.local is used ahead of the shared one.
        assertSame(own, nodeOf(composer().apply { provided[ImageLoaderLocal.local] = own }, 0).loader)
    }

    @Test fun observeDarkMode() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        val w = r2_2()
        val c = composer().apply { provided[d1_2.p] = w }
        val flags = { act.window.decorView.systemUiVisibility }
        // The first composition sets the light status-bar flag before w.a is changed.
        c.compose { SharedUtils.observeDarkMode(act, it, 0) }
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags())
        w.a.value = true
        // The arguments are the same, so this composition is skipped and the flag stays.
        c.compose { SharedUtils.observeDarkMode(act, it, 0) }
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags())
        // Only the forced restart reads the new value, and it clears every visibility flag.
        c.recompose()
        assertEquals(0, flags())
    }

    @Test fun htmlContent() {
        val web = k1_2(ctx)
        q0_2.a["ad"] = web
        val c = composer()
        c.compose { SharedUtils.htmlContent(q_2("ad"), Modifier(), it, 0) }
        // The object stored in q0_2.a under the key is itself emitted as the only node, and an
        // unknown key emits nothing.
        assertSame(web, c.applier.nodes.single())
        val none = composer()
        none.compose { SharedUtils.htmlContent(q_2("none"), Modifier(), it, 0) }
        assertTrue(none.applier.nodes.isEmpty())
        none.recompose() // fails when no restart block was set
    }
}
