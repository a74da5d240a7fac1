package app.util2

/** A media session token carried in a ParcelImpl. */
class VersionedToken
