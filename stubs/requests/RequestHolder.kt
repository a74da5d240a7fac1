// Stand-in for the SDK's request holder.
package requests
class RequestHolder
