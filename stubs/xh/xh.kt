// Stand-in for an obfuscated state value.
package xh

class c_2
