/*
 * Holds constants for an XML declaration: the attribute keys version, encoding and standalone, the
 * version values 1.0 and 1.1, and the standalone values yes and no.
 */
package constants;

public interface XmlDeclConstants {
    public final int FLAG_256 = 256;

    public final int FLAG_0 = 0;

    public final String EMPTY_A = "";

    public final String EMPTY_B = "";

    public final String EMPTY_C = "";

    public final int FLAG_272 = 272;

    public final String STANDALONE_NO = "no";

    public final String VERSION_KEY = "version";

    public final String VERSION_1_1 = "1.1";

    public final String EMPTY_D = "";

    public final String ENCODING_KEY = "encoding";

    public final String VERSION_1_0 = "1.0";

    /**
     * Equals the largest Unicode code point, the same value as Character.MAX_CODE_POINT.
     */
    public final int MAX_CODE_POINT = 1114111;

    public final String STANDALONE_KEY = "standalone";

    public final String EMPTY_E = "";

    public final String STANDALONE_YES = "yes";
}
