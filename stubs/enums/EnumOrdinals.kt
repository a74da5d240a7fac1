// Stand-in for the ad renderer's effect-type enum lookup.
package enums
object EnumOrdinals {
    // effect types are numbered from 1 in ordinal order
    @JvmStatic fun ordinalOf(effectType: Int) = effectType - 1
}
