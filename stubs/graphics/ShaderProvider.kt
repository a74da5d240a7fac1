// Stand-in for the graphics layer's shader source.
package graphics
import android.graphics.Shader
interface ShaderProvider { fun getShader(flag: Boolean): Shader? }
