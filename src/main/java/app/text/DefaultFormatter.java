package app.text;

import androidx.annotation.ILiLIlii_2;
import androidx.annotation.LliI_2;

public class DefaultFormatter implements Formatter {
    @Override
    @ILiLIlii_2
    public CharSequence format(@LliI_2 String charset, @ILiLIlii_2 String raw) {
        // Returns the input unchanged and ignores the charset.
        return raw;
    }
}
