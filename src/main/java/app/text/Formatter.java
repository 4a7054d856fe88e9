package app.text;

import androidx.annotation.ILiLIlii_2;
import androidx.annotation.LliI_2;

/**
 * Turns a raw string into displayed text, given an optional charset name.
 */
public interface Formatter {

    @ILiLIlii_2
    CharSequence format(@LliI_2 String charset, @ILiLIlii_2 String raw);
}
