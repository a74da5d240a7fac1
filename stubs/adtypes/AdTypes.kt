// Stand-in for the MRAID SDK's ad error and load mode types.
package adtypes
class AdError(@JvmField val message: String)
enum class LoadMode { FullLoad, PartialLoad }
