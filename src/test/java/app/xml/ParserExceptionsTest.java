/*
 * Checks ParserException and SaxWrapperException. When built around a cause, they keep it as the
 * wrapped or root cause, and their printed stack trace adds the cause's trace under a marker line.
 * When built from a message alone, no marker line appears.
 */
package app.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The exceptions of the parser package keep the wrapped exception and print its trace after
 * their own.
 */
public class ParserExceptionsTest {

    /**
     * Renders printStackTrace into a string, so the tests can search the printed text.
     */
    private static String trace(Exception e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    @Test
    public void parserExceptionWrapsItsCause() {
        IllegalStateException cause = new IllegalStateException("inner");
        ParserProvider provider = () -> {
            throw new ParserException(cause);
        };

        ParserException e = assertThrows(ParserException.class, provider::create);
        // The wrapping exception takes its message from the cause.
        assertEquals("inner", e.getMessage());
        assertSame(cause, e.getRootCause());
        assertSame(cause, e.getWrappedException());
        assertTrue(trace(e).contains("StackTrace of Original Exception:"));

        ParserException plain = new ParserException("plain");
        // With nothing wrapped, getRootCause returns the exception itself rather than null, while
        // getWrappedException is null.
        assertSame(plain, plain.getRootCause());
        assertNull(plain.getWrappedException());
        assertFalse(trace(plain).contains("StackTrace of Original Exception:"));
    }

    @Test
    public void saxWrapperPrintsTheNestedTrace() {
        SaxWrapperException e = new SaxWrapperException("outer", new IllegalArgumentException("nested"));

        String trace = trace(e);
        assertTrue(trace.contains("StackTrace of Original Exception:"));
        // The nested exception's own message appears inside the outer trace.
        assertTrue(trace.contains("nested"));
        assertFalse(trace(new SaxWrapperException("alone")).contains("StackTrace of Original Exception:"));
    }
}
