// Stand-in for the lifecycle owner.
package androidx.lifecycle

interface t_2
