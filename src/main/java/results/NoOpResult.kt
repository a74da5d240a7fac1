package results

/** The result that does nothing. */
class NoOpResult private constructor() {
    companion object {
        @JvmField
        val INSTANCE = NoOpResult()
    }
}
