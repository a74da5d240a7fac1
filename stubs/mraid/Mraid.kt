// Stand-in for the MRAID SDK's ad view, session, callbacks and logging.
package mraid
import adtypes.AdError
import adtypes.LoadMode
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.webkit.WebView
import container.CloseableContainer
import trigger.ViewProperties
class MraidAdSession
class MraidExpandParams(context: Context) : View(context)
enum class MraidRenderState { Loading, Default, Expanded, Resized, Hidden }
open class MraidAdView(context: Context) : View(context), View.OnClickListener {
    interface Listener {
        fun onShown(view: MraidAdView)
        fun onReady(view: MraidAdView)
        fun onError(view: MraidAdView, error: AdError)
        fun onLoadFailed(view: MraidAdView, error: AdError)
        fun onShowFailed(view: MraidAdView, error: AdError)
        fun onNavigated(view: MraidAdView, url: String)
        fun onOpenUrlRequested(view: MraidAdView, url: String, controller: MraidAdView)
        fun onUrlOpenRequested(view: MraidAdView, url: String, controller: MraidAdView)
        fun onUrlClickRequested(view: MraidAdView, url: String, controller: MraidAdView)
        fun onViewPropertiesChanged(view: MraidAdView, properties: ViewProperties)
    }
    interface Measurer {
        fun onAdShown()
        fun onAdClicked()
        fun onError(error: AdError)
        fun registerWebView(webView: WebView)
    }
    @JvmField var listener: Listener? = null
    @JvmField var measurer: Measurer? = null
    @JvmField var loadMode = LoadMode.FullLoad
    @JvmField val closeController = View(context)
    @JvmField var expandedContainer = CloseableContainer(context)
    @JvmField var destroyed = false
    @JvmField var wasVisible = false
    @JvmField var visible = false
    @JvmField var loaded = false
    @JvmField var closed = false
    @JvmField var loadingVisible = false
    @JvmField var closeHost: View? = null
    @JvmField var closeVisible = false
    @JvmField var renderState = MraidRenderState.Loading
    fun getActivityContext(): Context? = context as? Activity
    fun handleLoaded() { loaded = true }
    fun handleClose() { closed = true }
    fun handleVisibilityChange(visible: Boolean) { this.visible = visible }
    fun setLoadingVisible(visible: Boolean) { loadingVisible = visible }
    fun setCloseVisible(host: View, visible: Boolean) { closeHost = host; closeVisible = visible }
    fun applyState(state: MraidRenderState) { renderState = state }
    override fun onClick(v: View?) = handleClose()
}
interface MraidCallbacks {
    fun onAdLoaded(session: MraidAdSession)
    fun onAdShown(session: MraidAdSession)
    fun onAdReady(session: MraidAdSession)
    fun onAdError(session: MraidAdSession, adError: AdError)
    fun onAdLoadFailed(session: MraidAdSession, adError: AdError)
    fun onAdFailedToShow(session: MraidAdSession, adError: AdError)
    fun onContentFinished(session: MraidAdSession)
    fun onAdNavigated(session: MraidAdSession, url: String)
    fun onOpenUrl(session: MraidAdSession, url: String)
    fun onUrlOpened(session: MraidAdSession, url: String)
    fun onUrlClicked(session: MraidAdSession, url: String)
    fun onRenderError(session: MraidAdSession, renderState: MraidRenderState)
    fun onVisibilityChanged(session: MraidAdSession, visible: Boolean)
    fun onPropertiesChanged(session: MraidAdSession, properties: ViewProperties)
    fun onPageFinished(session: MraidAdSession, url: String?, webView: WebView, closeVisible: Boolean)
    fun expandAd(session: MraidAdSession, expandedView: MraidExpandParams, renderState: MraidRenderState, closeVisible: Boolean): Boolean
    fun canHandleAd(session: MraidAdSession): Boolean
}
class MraidLogMessage(@JvmField val level: Int, @JvmField val format: String, @JvmField val args: Array<Any>) {
    override fun toString() = String.format(format, *args)
}
object MraidLogger {
    @JvmStatic fun d(tag: String, message: MraidLogMessage) { Log.d(tag, message.toString()) }
}
object MraidViewUtils {
    // The activity's content view, else the top of the view's own hierarchy.
    @JvmStatic fun findRootView(context: Context, view: View): View? =
        (context as? Activity)?.findViewById(android.R.id.content) ?: view.rootView
}
