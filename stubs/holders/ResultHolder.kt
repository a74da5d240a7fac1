// Stand-in for the SDK's result holder.
package holders
class ResultHolder
