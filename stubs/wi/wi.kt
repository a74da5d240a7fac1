// Stand-in for an obfuscated marker interface.
package wi

interface c_2
