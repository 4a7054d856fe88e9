/*
 * Checks two Glide resource helpers: the ByteBuffer rewinder restores the buffer's read position,
 * and the byte-array resource hands back its array and reports the array's length as its size.
 */
package PelsaLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.data.DataRewinder;

import org.junit.Test;

import java.nio.ByteBuffer;

public class GlideResourcesTest {

    @Test
    public void rewinderResetsThePosition() throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{1, 2, 3});
        DataRewinder<ByteBuffer> rewinder = new ByteBufferRewinder.Factory().build(buffer);
        // Two reads move the position to 2; rewindAndGet must bring it back to 0, so the next read
        // returns the first byte, 1.
        buffer.get();
        buffer.get();

        assertSame(buffer, rewinder.rewindAndGet());
        assertEquals(0, buffer.position());
        assertEquals(1, buffer.get());
    }

    @Test
    public void byteArrayResourceReportsItsSize() {
        byte[] data = new byte[42];
        ByteArrayResource resource = new ByteArrayResource(data);

        assertSame(data, resource.get());
        assertEquals(42, resource.getSize());
        assertEquals(byte[].class, resource.getResourceClass());
    }
}
