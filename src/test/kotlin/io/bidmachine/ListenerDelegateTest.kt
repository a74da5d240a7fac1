/*
 * Exercises ListenerDelegate, one class whose constructor argument picks a kind and a wrapped
 * delegate, and whose callback methods act differently for each kind. Most tests wrap a recorder
 * made by rec, a queue, a continuation or a plain state object, fire a run of callbacks, and then
 * compare the recorded method names and arguments or the wrapped object's fields. Every proxy from
 * rec appends to the shared calls list, so names gives the events in the order they reached any
 * recorder. Robolectric supplies the application context, view layout state and the toast shadow
 * that several assertions read.
 */
package io.bidmachine

import android.net.Uri
import android.view.View
import android.view.WindowInsetsController
import androidx.compose.ui.platform.r1
import com.zmaticoo.sdk.flow.model.ComponentError
import io.bidmachine.iab.vast.activity.VastActivity
import io.sentry.e6_2
import io.sentry.g
import io.sentry.m0_2
import java.lang.reflect.Proxy
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ListenerDelegateTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test and
     * indices such as calls[8] count from that test's first recorded call.
     */
    private val calls = ArrayList<Pair<String, List<Any?>>>()
    private val names get() = calls.map { it.first }
    /**
     * Builds a dynamic proxy for interface T that records each invocation's method name and
     * arguments (no arguments gives an empty list) and returns null. It therefore suits only
     * methods that do not return a primitive, since unboxing a null return would fail.
     */
    private inline fun <reified T : Any> rec(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a ->
        calls += m.name to (a?.toList() ?: emptyList()); null } as T

    @Test fun installReferrerAndBreadcrumb() {
        val got = ArrayBlockingQueue<Pair<Int, Thread>>(1)
        // The listener hands the response code to the lambda on another thread. The result
        // therefore comes through a one-slot queue, poll waits up to five seconds, and the !!
        // fails the test if nothing arrives.
        ListenerDelegate({ c: Int -> got.put(c to Thread.currentThread()) }, 0).onInstallReferrerSetupFinished(2)
        val (code, thread) = got.poll(5, TimeUnit.SECONDS)!!
        assertEquals(2, code); assertNotSame(Thread.currentThread(), thread)
        val http = g().apply { h = "http" }
        val hint = m0_2()
        // With a callback, v returns whatever the callback gives, here the breadcrumb whose h is
        // "http". That case adds the "sentry:replayNetworkDetails" key to the hint.
        assertSame(http, ListenerDelegate(null, e6_2 { _, _ -> http }).v(g(), hint)); assertEquals(setOf("sentry:replayNetworkDetails"), hint.a)
        val other = m0_2()
        // A null result from the callback, and a plain breadcrumb with no callback, both leave the
        // second hint untouched.
        assertNull(ListenerDelegate(null, e6_2 { _, _ -> null }).v(http, other)); ListenerDelegate(null, null as e6_2?).v(g(), other)
        assertTrue(other.a.isEmpty())
        // Without a callback, an input whose f is "http" adds the same key, so both hints end up
        // holding one identical set.
        ListenerDelegate(null, null as e6_2?).v(g().apply { f = "http" }, other); assertEquals(hint.a, other.a)
    }

    @Test fun mraidInterstitial() {
        val i = k8.e_2(rec()).apply { g_3 = true }
        val d = ListenerDelegate(i, 0)
        // m(null) passes i itself as the first argument of the first recorded call and sets i.d.
        d.m(null); assertTrue(calls[0].second[0] === i && i.d)
        d.d(); d.e("v.mp4"); d.w(null, "u", null); d.a(h8.a_2("x")); d.o(); d.o()
        // Seven calls give six events because the second o() records nothing, so the close is
        // reported only once.
        assertEquals(listOf("c", "onShown", "e", "b", "f", "onClose"), names)
        // calls[2], calls[3] and calls[4] are the e, b and f records; the f argument is compared
        // through toString.
        assertEquals(listOf("v.mp4", "u", "x"), listOf(calls[2].second[0], calls[3].second[0], calls[4].second[0].toString()))
        // After the close, i.b is cleared and i.d is reset.
        assertNull(i.b); assertFalse(i.d)
        val j = k8.e_2(rec())
        // Two separate delegates over one object share its state: r records h and u records a,
        // leaving j.f set and j.d clear.
        ListenerDelegate(j, 0).r(h8.a_2("l")); ListenerDelegate(j, 0).u(h8.a_2("s"))
        assertEquals(listOf("h", "a"), names.takeLast(2)); assertTrue(j.f && !j.d)
    }

    @Test fun headers() {
        val d = ListenerDelegate(jn.a0_2())
        // The name and the values hold a space, a plus and a non-ASCII letter, to show which parts
        // get encoded.
        d.i("a b", listOf("x y+z", "é"))
        // A name never added gives null rather than an empty list.
        assertEquals(listOf("x y+z", "é"), d.b("a b")); assertNull(d.b("c"))
        // The underlying map c stores the name percent-encoded as "a%20b", while b, names and
        // entries all use the decoded "a b". Values come back exactly as given, with the plus
        // kept.
        assertEquals(setOf("a%20b"), (d.delegate as jn.a0_2).c.keys)
        assertEquals(setOf("a b"), d.names())
        assertEquals(mapOf("a b" to listOf("x y+z", "é")), d.entries().associate { it.key to it.value })
    }

    @Test fun adViewCallbackKind9() {
        val view = pk.g(ctx)
        // r1 turns each event into an AdProcessCallback call on the recorder.
        val d = ListenerDelegate(r1(rec<AdProcessCallback>()))
        // These twelve callbacks yield nine records: n shows a toast instead, and c and s record
        // nothing.
        d.onAdLoaded(view); d.k(view, null); d.k(view, ql.z_2(1, "bad")); d.l(view, null); d.p(view); d.onAdExpired(view)
        d.j(view, null, null); d.j(view, null, com.appodeal.ads.adapters.iab.utils.c_2("m")); d.q(view, ql.s_2(2, "b"))
        d.n(view, ql.v0_2("oops")); d.c(view); d.s(view)
        assertEquals(listOf("processLoadSuccess", "processLoadFail", "processLoadFail", "processShowFail", "processClicked",
            "processExpired", "onNetworkViewabilityEvent", "onNetworkViewabilityEvent", "onBrokenCreativeEvent"), names)
        // For each record, takes its last argument when it is a pm.a_2 and renders it as "code
        // message"; otherwise it gives null.
        val err = calls.map { it.second.lastOrNull() as? pm.a_2 }.map { it?.let { e -> "${e.a} ${e.b}" } }
        // A load failure carries code 103 in both cases: with message "No fill" when no error is
        // given, and with the error's own message otherwise, so code 1 becomes 103. A show failure
        // with no error gives 0 and "Unknown error", and the viewability error "m" gives 108.
        assertEquals(listOf(null, "103 No fill", "103 bad", "0 Unknown error", null, null, null, "108 m", null), err)
        // The broken-creative record at index 8 carries a map of the q error's code and message,
        // and n's "oops" is the latest toast.
        assertEquals(mapOf("code" to 2, "message" to "b"), calls[8].second[0]); assertEquals("oops", ShadowToast.getTextOfLatestToast())
    }

    @Test fun adViewTrackers() {
        val t = ok.Tracker()
        val view = pk.g(ctx)
        val d = ListenerDelegate(ok.d_2(t, view, rec()), 0)
        d.onAdLoaded(view); d.k(view, null); d.s(view); d.f(view); d.p(view); d.p(view)
        // Callbacks are repeated to show which are passed on only once: onAdExpired is called
        // twice but appears once below.
        d.onAdExpired(view); d.onAdExpired(view); d.l(view, null); d.g(view); d.g(view); d.c(view); d.j(view, null, null); d.q(view, null)
        // t.e is set before the last four callbacks, so they run against the changed tracker.
        t.e.set(true); d.j(view, null, null); d.q(view, null); d.c(view); d.n(view, null)
        assertEquals(listOf("onAdLoaded", "f", "s", "p", "p", "onAdExpired", "l", "c", "c", "j", "q", "n"), names)
        // The tracker's list l ends with these three codes in this order, and the view's a flag is
        // set.
        assertEquals(listOf(11, 8, 12), t.l); assertTrue(view.a)
    }

    @Test fun mediaViewAndVast() {
        val data = ik.g()
        val mv = lk.d_2(data)
        val uri = Uri.parse("http://v/a.mp4")
        // h stores the uri in the data object's m and sets mv.s to 2.
        ListenerDelegate(mv, 0).h(jk.g(), uri); assertEquals(uri, data.m); assertEquals(2, mv.s)
        // t sets mv.s to 1 and clears mv.t.
        ListenerDelegate(mv, 0).t(jk.g()); assertEquals(1, mv.s); assertFalse(mv.t)
        // measure and layout clear the view's pending-layout flag. The assertion after the
        // callback therefore shows that onVastRequestHandled itself requested a new layout.
        val v = View(ctx).apply { measure(0, 0); layout(0, 0, 1, 1) }
        assertFalse(v.isLayoutRequested)
        val p = m1_2()
        ListenerDelegate(VastActivity(VastActivity.Listener(p, v)), 0).onVastRequestHandled(null)
        assertTrue(p.a); assertTrue(v.isLayoutRequested)
    }

    @Test fun zmaticooInit() {
        var r: Result<Unit>? = null
        // A Continuation built from a lambda only stores each result, so the second resume below
        // replaces r instead of failing.
        val c = Continuation<Unit>(EmptyCoroutineContext) { r = it }
        ListenerDelegate(c, 0).onSuccess(); assertEquals(Unit, r!!.getOrThrow())
        // onError resumes with a failure whose message embeds the error's code and message.
        ListenerDelegate(c, 0).onError(ComponentError(3, "x"))
        assertEquals("Zmaticoo init failed: code=3, message=x", r!!.exceptionOrNull()!!.message)
    }

    @Test fun valuesAndParsers() {
        val d = ListenerDelegate(27)
        // Int, null, IntArray and Array<String> values are accepted.
        d.putValue(1, "i"); d.putValue(null, "n"); d.putValue(intArrayOf(1, 2), "a"); d.putValue(arrayOf("s"), "s")
        assertThrows(IllegalArgumentException::class.java) { d.putValue('c', "c") }
        // putAll walks the linked map in order, so "ok" is stored before "bad" throws; the key
        // check below shows that "ok" stays.
        assertThrows(IllegalArgumentException::class.java) { d.putAll(linkedMapOf("ok" to 2L, "bad" to 'x')) }
        val m = d.toQueryParams().a
        // The IntArray comes back as a boxed Array holding 1 and 2.
        assertEquals(listOf(1, 2), (m["a"] as Array<*>).toList()); assertEquals(setOf("i", "n", "a", "s", "ok"), m.keys)
        // A 20000-character value makes toQueryParams throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { ListenerDelegate(27).apply { putValue("x".repeat(20000), "big") }.toQueryParams() }
        // Kinds 15 and 17 parse alike: strings, ints and doubles become Float, while non-numeric
        // text and null become null.
        for (k in listOf(15, 17)) with(ListenerDelegate(k)) {
            assertEquals(listOf(2.5f, 4f, 1.5f, null, null), listOf(toFloatValue("2.5"), toFloatValue(4), toFloatValue(1.5), toFloatValue("x"), toFloatValue(null)))
            // 1L shl 40 is 1099511627776, a power of two, so it converts to Float exactly and
            // prints as 1.09951163E12.
            assertEquals(1.09951163E12f, toFloatValue(1L shl 40))
            assertEquals("7", toStringValue(7))
        }
        val dv = ListenerDelegate(19)
        val desc = PrimitiveSerialDescriptor("t", PrimitiveKind.INT)
        // For kind 19 the delegate is a ConcurrentHashMap from descriptor to a map keyed by values
        // such as this one.
        val key = sp.w_2()
        // A descriptor with no entry gives null.
        assertNull(dv.getDescriptorValue(desc, key))
        @Suppress("UNCHECKED_CAST") (dv.delegate as ConcurrentHashMap<Any, Any>)[desc] = mapOf(key to "v")
        assertEquals("v", dv.getDescriptorValue(desc, key))
    }

    @Test fun playback() {
        val got = ArrayList<List<Number>>()
        val v = com.explorestack.iab.vast.activity.e_2 { p, pos, dur -> got += listOf(p, pos, dur) }
        val d = ListenerDelegate(v, 0)
        // 30500 and 12300 reach the lambda as 30 and 13, in swapped order. The second call, with
        // 5f, reports nothing to the lambda.
        d.onPlaybackProgress(10f, 30500, 12300); d.onPlaybackProgress(5f, 30500, 1000)
        // v.S collects the last argument of each call.
        assertEquals(listOf(listOf(10f, 13, 30)), got); assertEquals(listOf(12300, 1000), v.S)
        // Adding 2000 drops 12300, the oldest entry.
        d.onPlaybackProgress(20f, 30500, 2000); assertEquals(listOf(1000, 2000), v.S)
        // With the nineteen entries 1 to 19, adding 20 drops 1, so the list stays at nineteen.
        v.S.clear(); v.S.addAll(1..19); d.onPlaybackProgress(30f, 30500, 20); assertEquals((2..20).toList(), v.S)
        v.S.clear(); repeat(19) { v.S += 5 }
        // Two more calls repeating the last argument 5 set no error yet.
        repeat(2) { d.onPlaybackProgress(40f, 30500, 5) }; assertNull(v.V)
        // The third repeat sets V to the hang error.
        d.onPlaybackProgress(40f, 30500, 5); assertEquals("Playing progressing error: video hang detected", v.V.toString())
        val s = ListenerDelegate(20)
        // Kind 20 ignores the position when the second argument is false, leaving b at 0, and
        // stores 700 when it is true.
        s.onPlaybackState(500, false); assertEquals(0, (s.delegate as u3.l_2).b)
        s.onPlaybackState(700, true); assertEquals(700, (s.delegate as u3.l_2).b)
    }

    @Test fun collectionInfoAndInsets() {
        // obtainCollectionInfo gives kind 23 wrapping an accessibility CollectionInfo built from
        // the rows, columns, selection mode and hierarchy flag.
        val c = ListenerDelegate.obtainCollectionInfo(3, 4, 1, true)
        val info = c.delegate as android.view.accessibility.AccessibilityNodeInfo.CollectionInfo
        assertEquals(listOf(23, 3, 4, 1, true), listOf(c.kind, info.rowCount, info.columnCount, info.selectionMode, info.isHierarchical))
        val view = View(ctx)
        val w = ListenerDelegate(view)
        // Built from a View, the delegate is kind 21 and keeps the view in d.
        assertTrue(w.kind == 21 && (w.delegate as v2.b0_2).d === view)
        // The controller is a proxy returning null from every method; the test only checks that
        // the delegate keeps this reference.
        val ic = Proxy.newProxyInstance(View::class.java.classLoader, arrayOf(WindowInsetsController::class.java)) { _, _, _ -> null } as WindowInsetsController
        val i = ListenerDelegate(ic)
        // Built from a WindowInsetsController, the delegate is also kind 21, but the controller
        // sits in e and d stays null.
        assertTrue(i.kind == 21 && (i.delegate as v2.b0_2).e === ic && (i.delegate as v2.b0_2).d == null)
    }
}
