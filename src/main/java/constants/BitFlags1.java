package constants;

/**
 * BitFlags is an interface that defines a set of bit flags as constants.
 * Each flag represents a specific bit position in an integer value.
 * By using these flags, multiple properties or features can be represented and checked using bitwise operations.
 */
public interface BitFlags1 {
    /**
     * Each value is a single power of two, so flags combine with OR without overlap; 16384 is bit
     * 14.
     */
    public final int FLAG_16384 = 16384;

    public final int FLAG_131072 = 131072;

    public final int FLAG_16 = 16;

    public final int FLAG_524288 = 524288;

    public final int FLAG_4096 = 4096;

    public final int FLAG_2 = 2;

    public final int FLAG_2048 = 2048;

    /**
     * 16777216 is bit 24 and 33554432 is bit 25, the highest in this set.
     */
    public final int FLAG_16777216 = 16777216;

    public final int FLAG_4194304 = 4194304;

    public final int FLAG_32 = 32;

    public final int FLAG_8 = 8;

    public final int FLAG_262144 = 262144;

    public final int FLAG_1 = 1;

    public final int FLAG_512 = 512;

    public final int FLAG_4 = 4;

    public final int FLAG_33554432 = 33554432;

    public final int FLAG_8192 = 8192;

    public final int FLAG_2097152 = 2097152;

    public final int FLAG_1024 = 1024;

    public final int FLAG_65536 = 65536;

    public final int FLAG_8388608 = 8388608;

    /**
     * Values 64 and 128 are not defined here, unlike BitFlags2.
     */
    public final int FLAG_256 = 256;
}
