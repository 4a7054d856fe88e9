package constants;

/**
 * This interface contains a set of constants representing flag values.
 * The constants can be used to represent bitwise flags.
 *
 * Each flag is represented by an integer constant.
 *
 * Example usage:
 * ```
 * int myFlags = FLAG_1 | FLAG_4 | FLAG_32; // Representing flags 1, 4, and 32 using bitwise OR operation
 * if ((myFlags & FLAG_8) == 0) { // Checking if flag 8 is not set using bitwise AND operation
 *     // flag 8 is not set
 * }
 * ```
 */
public interface BitFlags2 {
    /**
     * Covers every power of two from 1 through 16384 except 32768.
     */
    public final int FLAG_512 = 512;

    public final int FLAG_8 = 8;

    public final int FLAG_1024 = 1024;

    public final int FLAG_4096 = 4096;

    public final int FLAG_2048 = 2048;

    public final int FLAG_2 = 2;

    public final int FLAG_32 = 32;

    public final int FLAG_1 = 1;

    public final int FLAG_16384 = 16384;

    public final int FLAG_16 = 16;

    public final int FLAG_8192 = 8192;

    /**
     * 128 is bit 7; together with 64 these fill the bits BitFlags1 skips.
     */
    public final int FLAG_128 = 128;

    public final int FLAG_256 = 256;

    public final int FLAG_4 = 4;

    public final int FLAG_64 = 64;
}
