/*
 * Lets Glide reread a ByteBuffer from the start: the Factory wraps each buffer in a rewinder, and
 * every rewindAndGet call moves that same buffer back to position zero before returning it.
 */
package PelsaLia;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    @NonNull
    public ByteBuffer rewindAndGet() {
        // Only the position is reset; the limit stays as it is, so readers still stop at the old
        // limit.
        buffer.position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // 清除操作不需要
    }

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }
    }
}
