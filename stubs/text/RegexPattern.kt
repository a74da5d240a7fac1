// Stand-in for a compiled regular expression holder.
package text

class RegexPattern(pattern: String) {
    @JvmField val regex = Regex(pattern)
}
