// Stand-in for the SDK's result builder.
package builders
class ResultBuilder
