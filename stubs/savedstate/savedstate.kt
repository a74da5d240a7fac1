// Stand-in for the saved-state registry owner.
package savedstate

interface LifecycleOwner
