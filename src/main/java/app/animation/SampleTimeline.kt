/*
 * Holds one class whose constructors pick a role by kind and fill three shared fields, which each
 * role's methods then read in their own way. For timed easing, firstTime is the duration and
 * timeInterval the delay, both in milliseconds, and pointCount holds the easing curve or a wrapper
 * around it. For sample-size reading, firstTime is a fixed sample size or -1 and pointCount keeps
 * the box buffer for later reads. The factory roles pass all three fields to the object they
 * create, and every method casts pointCount to the type its role needs.
 */
package app.animation

import s.u0_2

/**
 * Shared implementation behind several factories, sample-size readers and timed easing specs;
 * [kind] selects the role an instance plays, and the remaining fields hold that role's values.
 */
class SampleTimeline : g, ai.g, p5.e_2, qj.a_2, s.u_2, u0_2 {
    @JvmField val kind: Int
    /**
     * Holds a g7.c_2, a 256-slot array, a z_2, an s.q_2 curve, a g7.h_2 wrapper or a box buffer,
     * depending on the constructor; a method used in the wrong role fails at its cast.
     */
    @JvmField val pointCount: Any?
    @JvmField val firstTime: Int
    @JvmField val timeInterval: Int

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                this.pointCount = g7.c_2(2)
                this.firstTime = 8000
                this.timeInterval = 8000
            }
            2 -> {
                this.pointCount = arrayOfNulls<SampleTimeline>(256)
                this.firstTime = 0
                this.timeInterval = 0
            }
            else -> {
                this.pointCount = z_2()
                this.firstTime = 8000
                this.timeInterval = 8000
            }
        }
    }

    /**
     * Flags 11 keep low bits 3, and flags 8 keep 0, which becomes 8.
     */
    constructor(firstTime: Int, flags: Int) {
        kind = 2
        this.pointCount = null
        this.firstTime = firstTime
        // Only the low three bits are used; zero stands for 8.
        val lowBits = flags and 7
        this.timeInterval = if (lowBits == 0) 8 else lowBits
    }

    constructor(firstTime: Int, timeInterval: Int, easing: s.q_2, kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                this.firstTime = firstTime
                this.timeInterval = timeInterval
                // Kind 6 wraps a kind-5 copy with the same timing, so o and q delegate to that
                // wrapper.
                this.pointCount = g7.h_2(SampleTimeline(firstTime, timeInterval, easing, 5))
            }
            else -> {
                this.firstTime = firstTime
                this.timeInterval = timeInterval
                this.pointCount = easing
            }
        }
    }

    constructor(box: p5.b_2, format: androidx.media3.common.b_2) {
        kind = 3
        val buffer = box.d
        this.pointCount = buffer
        // After F(12), the first x() read is the sample size and the second the sample count.
        buffer.F(12)
        var sampleSize: Int = buffer.x()
        if ("audio/raw" == format.m) {
            val frameSize = x3.z_2.w(format.C, format.A)
            // A frame size of 4 with an stsz size of 6 leaves a remainder, so 4 is used.
            if (sampleSize == 0 || sampleSize % frameSize != 0) {
                x3.b_2.y("AtomParsers", "Audio sample size mismatch. stsd sample size: " + frameSize + ", stsz sample size: " + sampleSize)
                sampleSize = frameSize
            }
        }
        // Zero becomes -1, which tells readNextSampleSize to read each size from the buffer.
        this.firstTime = if (sampleSize == 0) -1 else sampleSize
        this.timeInterval = buffer.x()
    }

    constructor(box: zh.d_2, format: io.bidmachine.media3.common.b_2) {
        kind = 4
        val buffer = box.d
        this.pointCount = buffer
        buffer.G(12)
        var sampleSize: Int = buffer.y()
        if ("audio/raw" == format.n) {
            // Same steps as the other box constructor, with the frame size computed as s(F) times
            // D.
            val frameSize = yh.s_2.s(format.F) * format.D
            if (sampleSize == 0 || sampleSize % frameSize != 0) {
                yh.a_2.z("BoxParsers", "Audio sample size mismatch. stsd sample size: " + frameSize + ", stsz sample size: " + sampleSize)
                sampleSize = frameSize
            }
        }
        this.firstTime = if (sampleSize == 0) -1 else sampleSize
        this.timeInterval = buffer.y()
    }

    override fun b(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float {
        // Time has the delay subtracted and is clamped into 0..duration, so the early return below
        // needs a value under zero.
        val playTimeMillis: Long = (playTimeNanos / 1_000_000L - timeInterval).coerceIn(0L, firstTime.toLong())
        if (playTimeMillis < 0L) return 0F
        if (playTimeMillis == 0L) return initialVelocity
        val first = e((playTimeMillis - 1L) * 1_000_000L, initialValue, targetValue, initialVelocity)
        val second = e(playTimeMillis * 1_000_000L, initialValue, targetValue, initialVelocity)
        // Values one millisecond apart, such as 4.0 and 4.5, give 0.5 times 1000, a per-second
        // velocity of 500.
        return (second - first) * 1000F
    }

    override fun c(initialValue: Float, targetValue: Float, initialVelocity: Float): Long {
        // Total time is the delay plus the duration in nanoseconds, so 100 plus 300 gives
        // 400_000_000.
        return (timeInterval + firstTime) * 1_000_000L
    }

    override fun e(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float {
        // With delay 100, duration 300 and play time 250 ms, this yields 150 and progress 0.5.
        val playTimeMillis: Long = (playTimeNanos / 1_000_000L - timeInterval).coerceIn(0L, firstTime.toLong())
        val progress: Float = (
            if (firstTime == 0) 1F else (playTimeMillis.toFloat() / firstTime)
        ).coerceIn(0F, 1F)
        val interpolatedProgress = (pointCount as s.q_2).a(progress)
        // Blends initialValue toward targetValue by the eased progress; 0.5 between 0 and 10 gives 5.
        return (targetValue * interpolatedProgress) + ((1 - interpolatedProgress) * initialValue)
    }

    override fun n(initialValue: s.m_2, targetValue: s.m_2, initialVelocity: s.m_2): Long {
        return (timeInterval + firstTime) * 1_000_000L
    }

    override fun getFixedSampleSize(): Int {
        return firstTime
    }

    override fun getSampleCount(): Int {
        return timeInterval
    }

    override fun o(playTimeNanos: Long, initialValue: s.m_2, targetValue: s.m_2, initialVelocity: s.m_2): s.m_2 {
        return (pointCount as g7.h_2).o(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun q(playTimeNanos: Long, initialValue: s.m_2, targetValue: s.m_2, initialVelocity: s.m_2): s.m_2 {
        return (pointCount as g7.h_2).q(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun readNextSampleSize(): Int {
        return when (kind) {
            // A fixed size is returned on every call, and -1 reads the next value from the stored
            // buffer.
            3 -> if (firstTime == -1) (pointCount as x3.r_2).x() else firstTime
            else -> if (firstTime == -1) (pointCount as yh.m_2).y() else firstTime
        }
    }

    override fun createDataSource_2(): ai.h_2 {
        return ai.m_2(firstTime, timeInterval, pointCount as g7.c_2)
    }

    override fun createDataSource(): h_2 {
        return q_2(firstTime, timeInterval, pointCount as z_2)
    }
}
