package assets

import java.util.Date
import kotlin.time.Duration

/** Cache metadata of one downloaded asset. */
class CachedAsset(
    val size: Long,
    val mime: String,
    val usageFrequency: Int,
    val createdAt: Date,
    val lastUsedAt: Date,
    val ping: Duration,
    val downloadTime: Duration,
)
