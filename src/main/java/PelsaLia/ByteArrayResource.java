/*
 * Wraps an in-memory byte array as a Glide resource, reporting byte[] as its class and the array
 * length as its size.
 */
package PelsaLia;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * Nothing is released here because the wrapper holds only the caller's array reference.
     */
    @Override
    public void recycle() {
        // 无操作
    }
}
