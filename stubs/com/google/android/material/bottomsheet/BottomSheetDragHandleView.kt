// Stand-in for Material's BottomSheetDragHandleView.
package com.google.android.material.bottomsheet

class BottomSheetDragHandleView {
    /** Expanded state of the attached sheet, null with no sheet. */
    @JvmField var a: Boolean? = null

    /** Expands or collapses the sheet; false when there is none. */
    fun c(): Boolean {
        a = !(a ?: return false)
        return true
    }
}
