package app.cache

/** freeSpace: the share of space to keep free, in percent. */
class EvictionPolicy(val freeSpace: Int)
