/*
 * An empty class with no state or behaviour.
 */
package results

class StubResult
