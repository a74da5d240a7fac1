// Stand-in for Compose text's character iterator and holders.
package q1

import java.text.CharacterIterator
import java.text.StringCharacterIterator

/** Iterates text from 0 to end. */
class a_2(text: CharSequence, end: Int) : CharacterIterator by StringCharacterIterator(text.toString(), 0, end, 0)

class c_2(@JvmField val a: Any?)

class k_2(@JvmField val b: Any?)
