// Stand-in for an obfuscated marker interface.
package yh

interface g
