package com.dalvilia.winppt.manager.pay;

/**
 * Standard Base64 codec using '+', '/' and '=' padding. The decoder skips space, CR, LF and tab,
 * and returns null for malformed input; null input gives null output.
 */
public final class Base64Codec {
    private static char PAD_CHAR = '=';

    private static final int BYTE_BITS = 8;

    private static final int BYTES_PER_GROUP = 4;

    private static final int BITS_PER_BLOCK = 24;

    private static final int ALPHABET_SIZE = 64;

    private static final int ASCII_LIMIT = 128;

    private static final int NIBBLE_SHIFT = 16;

    // Bits of a byte above the lowest seven, set for negative bytes
    private static final int SIGN_BIT_MASK = 0xFFFFFF80;

    // Domain of Base64 characters
    private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];

    // Range of Base64 characters
    private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];


    // Initialize decodetable for mapping base64 characters.
    static {
        for (int i = 0; i < ASCII_LIMIT; i++) {
            // -1 marks characters outside the alphabet; isBase64Char depends on this marker.
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    // compact the given char[] to only include non-whitespace characters.
    private static int compactWhitespace(char[] ary) {
        if (ary == null) {
            return 0;
        }

        // Compacts in place, overwriting the caller's array. Characters after the returned count
        // are stale, so only the first count entries are valid.
        int modifiedPos = 0;
        for (char c : ary) {
            if (!isWhitespace(c)) {
                ary[modifiedPos++] = c;
            }
        }
        return modifiedPos;
    }


    /**
     * Base64 encodes the given binary data.
     *
     * @param binaryData byte[] binary data to encode
     * @return String containing Base64 characters (in US-ASCII encoding)
     */
    public static String encodeBase64(final byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        int lengthDataBits = binaryData.length * BYTE_BITS;
        if (lengthDataBits == 0) {
            return "";
        }
        // For example, 5 bytes is 40 bits: 40 % 24 = 16 and 40 / 24 = 1. That gives one full group
        // plus one partial group, so 8 chars ending in a single '='.
        int fewerThan24bits = lengthDataBits % BITS_PER_BLOCK;
        int numberTriplets = lengthDataBits / BITS_PER_BLOCK;
        char encodedData[];

        if (fewerThan24bits != 0) {
            encodedData = new char[(numberTriplets + 1) * BYTES_PER_GROUP];
        } else {
            encodedData = new char[numberTriplets * BYTES_PER_GROUP];
        }

        byte k = 0;
        byte l = 0;
        byte b1 = 0;
        byte b2 = 0;
        byte b3 = 0;

        int encodedIndex = 0;
        int dataIndex = 0;

        for (int i = 0; i < numberTriplets; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            // The byte is sign-extended before the shift, so XOR clears the copied sign bits to
            // keep the index in 0..63. For example, 0x80 (-128) >> 2 is 0xFFFFFFE0, XOR 0xc0 gives
            // 0xFFFFFF20, and the byte cast gives 32.
            byte val1 = ((b1 & SIGN_BIT_MASK) == 0)
                    ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            // Same sign correction as above, leaving the high nibble of b2 in 0..15.
            byte val2 = ((b2 & SIGN_BIT_MASK) == 0)
                    ? (byte) (b2 >> 4)
                    : (byte) ((b2) >> 4 ^ 0xf0);
            // Same sign correction, leaving the top two bits of b3 in 0..3.
            byte val3 = ((b3 & SIGN_BIT_MASK) == 0)
                    ? (byte) (b3 >> 6)
                    : (byte) ((b3) >> 6 ^ 0xfc);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            // The low two bits of b1 go above the high nibble of b2 to make one 6-bit index.
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(l << 2) | val3];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == 8) {
            // One leftover byte fills two chars, and two '=' complete the group.
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x03);
            byte val1 = ((b1 & SIGN_BIT_MASK) == 0)
                    ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == 16) {
            // Two leftover bytes fill three chars, and one '=' completes the group.
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            byte val1 = ((b1 & SIGN_BIT_MASK) == 0)
                    ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = ((b2 & SIGN_BIT_MASK) == 0)
                    ? (byte) (b2 >> 4)
                    : (byte) ((b2) >> 4 ^ 0xf0);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex++] = PAD_CHAR;
        }

        return new String(encodedData);
    }

    private static boolean isWhitespace(char octect) {
        return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
    }


    /**
     * Decodes Base64 data into octects
     *
     * @param base64Data String containing Base64 data
     * @return byte[] containing decoded data.
     */
    public static byte[] decodeBase64(String base64Data) {
        if (base64Data == null) {
            return null;
        }

        char[] base64 = base64Data.toCharArray();

        int numberQuadruple;
        byte decodedData[];
        char b1, b2, b3, b4;
        byte l, h1, h2, h3, h4;
        int i = 0, encodedIndex = 0, dataIndex = 0;
        int len = compactWhitespace(base64);

        // Whitespace has been removed; the remaining length must be a multiple of four.
        if (len % BYTES_PER_GROUP != 0) {
            return null;//should be divisible by four
        }

        numberQuadruple = (len / BYTES_PER_GROUP);
        // Empty or all-whitespace input gives an empty array, not null.
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        // Sized as if the last group has no padding; the padded branches below copy into a shorter
        // array.
        decodedData = new byte[(numberQuadruple) * 3];

        // Every group except the last is handled here. Any '=' in these groups fails isBase64Char
        // and the method returns null, because only the last group may carry padding.
        for (i = 0; i < numberQuadruple - 1; i++) {
            if (!isBase64Char((b1 = base64[dataIndex++])) || !isBase64Char((b2 = base64[dataIndex++]))
                    || !isBase64Char((b3 = base64[dataIndex++])) || !isBase64Char((b4 = base64[dataIndex++]))) {
                return null;//if found "no data" just return null
            }
            h1 = DECODE_TABLE[b1];
            h2 = DECODE_TABLE[b2];
            h3 = DECODE_TABLE[b3];
            h4 = DECODE_TABLE[b4];

            // For example, "TWFu" gives T=19, W=22, F=5, u=46. The first byte is 19<<2 | 22>>4 =
            // 77, which is 'M'.
            decodedData[encodedIndex++] = (byte) (h1 << 2 | h2 >> 4);
            decodedData[encodedIndex++] = (byte) (((h2 & 0xf) << 4) | ((h3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) (h3 << 6 | h4);
        }

        // decode last four-chars
        if (!isBase64Char((b1 = base64[dataIndex++])) || !isBase64Char((b2 = base64[dataIndex++]))) {
            return null;//if found "no data" just return null
        }

        h1 = DECODE_TABLE[b1];
        h2 = DECODE_TABLE[b2];
        // These two chars are read unchecked because either may legitimately be '='.
        b1 = base64[dataIndex++];
        b2 = base64[dataIndex++];

        if (isBase64Char(b1) && isBase64Char(b2)) {//last two data
            h3 = DECODE_TABLE[b1];
            h4 = DECODE_TABLE[b2];
            decodedData[encodedIndex++] = (byte) (h1 << 2 | h2 >> 4);
            decodedData[encodedIndex++] = (byte) (((h2 & 0xf) << 4) | ((h3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) (h4 | (h3 << 6));
        } else if (isPadChar(b1) && isPadChar(b2)) {//last two are padding
            if ((h2 & 0xf) != 0) {
                return null;//the bits beyond the last byte must be zero
            }
            // After the loop i equals numberQuadruple - 1, so the full groups give i*3 bytes and
            // encodedIndex also equals i*3.
            byte[] d2 = new byte[(i) * 3 + 1];
            System.arraycopy(decodedData, 0, d2, 0, (i) * 3);
            d2[encodedIndex] = (byte) (h1 << 2 | h2 >> 4);
            return d2;
        } else if (!isPadChar(b1) && isPadChar(b2)) {//last padding
            h3 = DECODE_TABLE[b1];
            if ((h3 & 3) != 0) {
                return null;//the bits beyond the last byte must be zero
            }
            byte[] d2 = new byte[(i) * 3 + 2];
            System.arraycopy(decodedData, 0, d2, 0, (i) * 3);
            d2[encodedIndex++] = (byte) (h1 << 2 | h2 >> 4);
            d2[encodedIndex] = (byte) (((h2 & 0xf) << 4) | ((h3 >> 2) & 0xf));
            return d2;
        } else {
            //'=' in middle of encoded data
            return null;
        }
        // Reached only when the last group has no padding, so the full-size array is exact.
        return decodedData;
    }

    private static boolean isPadChar(char octect) {
        return octect == PAD_CHAR;
    }

    /*
     * Checks whether a character belongs to the Base64 alphabet.
     * @param octect
     *            the character to check
     * @return true if the character is a Base64 character, false otherwise
     */
    private static boolean isBase64Char(char octect) {
        // The bound check keeps chars of 128 or above from indexing past DECODE_TABLE.
        return (octect < ASCII_LIMIT && DECODE_TABLE[octect] != -1);
    }

}
