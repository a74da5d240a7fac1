// Stand-in for androidx appcompat's toolbar menu callback.
package widget
interface ToolbarCallback
