// Stand-in for a compose text-input helper bound to an EditText.
package g7

import android.widget.EditText

class r_2(@JvmField val a: EditText)
