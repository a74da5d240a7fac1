/*
 * Checks SampleTimeline in several roles, each built through a different constructor. It is tested
 * as a delayed, eased tween driven by play time in nanoseconds, as a reader of sample-size tables,
 * as a data-source factory, and as a holder of a sample count derived from flags.
 */
package app.animation

import android.media.AudioFormat.ENCODING_PCM_16BIT
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import s.m_2

class SampleTimelineTest {
    private val linear = SampleTimeline(300, 50, { it }, 5)

    /** An stsz box: 12 header bytes, then the ints. */
    private fun stsz(vararg ints: Int) =
        ByteBuffer.allocate(12 + 4 * ints.size).apply { position(12); ints.forEach { putInt(it) } }.array()

    @Test fun tweenValueVelocityAndDuration() {
        // 200 ms minus the 50 ms delay leaves 150 ms of 300, a fraction of 0.5, so going from 0 to
        // 10 gives 5. At 10 ms the tween is still in its delay, and 900 ms clamps to the end.
        assertEquals(5F, linear.e(200_000_000L, 0F, 10F, 0F), 1e-6F)
        assertEquals(0F, linear.e(10_000_000L, 0F, 10F, 0F), 1e-6F)
        assertEquals(10F, linear.e(900_000_000L, 0F, 10F, 0F), 1e-6F)
        // With squared easing the 0.5 fraction becomes 0.25, so the value is 2.5.
        assertEquals(2.5F, SampleTimeline(300, 50, { it * it }, 7).e(200_000_000L, 0F, 10F, 0F), 1e-6F)
        // Velocity is 10 units per 300 ms, about 33.3 per second. At the 50 ms edge of the delay,
        // the given start velocity of 7 comes back unchanged.
        assertEquals(1000F / 30, linear.b(200_000_000L, 0F, 10F, 0F), 1e-3F)
        assertEquals(7F, linear.b(50_000_000L, 0F, 10F, 7F), 0F)
        // Total play time is the delay plus the duration, 350 ms in nanoseconds, for plain floats
        // and m_2 wrappers alike.
        assertEquals(350_000_000L, linear.c(0F, 10F, 0F))
        assertEquals(350_000_000L, linear.n(m_2(0F), m_2(10F), m_2(0F)))
    }

    @Test fun vectorizedTweenComputesEachDimension() {
        val spec = SampleTimeline(300, 50, { it }, 6)
        // Each dimension tweens on its own: halfway gives 5 and 10, with velocities of 1000/30 and
        // 2000/30.
        assertArrayEquals(floatArrayOf(5F, 10F), spec.o(200_000_000L, m_2(0F, 0F), m_2(10F, 20F), m_2(0F, 0F)).a, 1e-5F)
        assertArrayEquals(floatArrayOf(1000F / 30, 2000F / 30), spec.q(200_000_000L, m_2(0F, 0F), m_2(10F, 20F), m_2(0F, 0F)).a, 1e-3F)
    }

    /**
     * These two helpers build the reader from androidx.media3 or io.bidmachine.media3 format
     * classes, so every size check runs on both.
     */
    private fun media3(bytes: ByteArray, mime: String? = null) =
        SampleTimeline(p5.b_2(x3.r_2(bytes)), androidx.media3.common.b_2().apply { m = mime; C = ENCODING_PCM_16BIT; A = 2 })

    private fun copy(bytes: ByteArray, mime: String? = null) =
        SampleTimeline(zh.d_2(yh.m_2(bytes)), io.bidmachine.media3.common.b_2().apply { n = mime; F = ENCODING_PCM_16BIT; D = 2 })

    @Test fun sampleSizes() {
        for (reader in listOf(::media3, ::copy)) {
            val fixed = reader(stsz(100, 3), null)
            // A non-zero first int is one size shared by all 3 samples, so every read returns 100.
            assertEquals(listOf(100, 3, 100, 100), listOf(fixed.getFixedSampleSize(), fixed.getSampleCount(), fixed.readNextSampleSize(), fixed.readNextSampleSize()))
            val each = reader(stsz(0, 2, 7, 9), null)
            // A zero first int means each sample's size follows the count: the fixed size reads as
            // -1, then the reads give 7 and 9.
            assertEquals(listOf(-1, 2, 7, 9), listOf(each.getFixedSampleSize(), each.getSampleCount(), each.readNextSampleSize(), each.readNextSampleSize()))
            // 16-bit stereo frames are 4 bytes: 6 is not a whole number of frames, 8 is.
            assertEquals(4, reader(stsz(6, 1), "audio/raw").readNextSampleSize())
            // For raw audio, a zero fixed size reports one 4-byte frame instead of -1.
            assertEquals(4, reader(stsz(0, 1), "audio/raw").getFixedSampleSize())
            assertEquals(8, reader(stsz(8, 1), "audio/raw").getFixedSampleSize())
        }
    }

    @Test fun dataSourcesCarryTimeoutsAndRequestProperties() {
        val factory = SampleTimeline(0)
        // Both factory kinds give 8000 ms timeouts and hand the factory's own pointCount object to
        // the source, checked by identity.
        val source = factory.createDataSource() as q_2
        assertEquals(listOf(8000, 8000), listOf(source.connectTimeoutMs, source.readTimeoutMs))
        assertSame(factory.pointCount, source.requestProperties)
        val factory1 = SampleTimeline(1)
        val source1 = factory1.createDataSource_2() as ai.m_2
        assertEquals(listOf(8000, 8000), listOf(source1.connectTimeoutMs, source1.readTimeoutMs))
        assertSame(factory1.pointCount, source1.requestProperties)
    }

    @Test fun flagsKeepLowThreeBitsWithZeroAsEight() {
        // 13 is 0b1101, whose low three bits 101 give 5; 16 has low bits 000, which read as 8.
        assertEquals(5, SampleTimeline(0, 13).getSampleCount())
        assertEquals(8, SampleTimeline(0, 16).getSampleCount())
    }
}
