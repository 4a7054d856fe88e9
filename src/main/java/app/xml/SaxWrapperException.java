package app.xml;

import java.io.PrintStream;
import java.io.PrintWriter;

import org.xml.sax.SAXException;

/**
 * A SAXException whose printed stack trace also includes the trace of the wrapped exception.
 */
public class SaxWrapperException
    extends SAXException
{
    //////////////////////////////////////////////////////////////////
    // Constructors.
    //////////////////////////////////////////////////////////////////

        /**
    ** Creates a new SaxWrapperException with the specified message.
    **
    ** @param message the message for the exception.
    */
    public SaxWrapperException (String message) {
        super (message);
    }

        /**
    ** Creates a new SaxWrapperException that wraps an existing exception.
    ** passes the exception to the base class,
    ** SAXException
    **
    ** @param nestedException the exception to be wrapped.
    */
    public SaxWrapperException (Exception nestedException) {
        super (nestedException);
    }

        /**
    ** Creates a new SaxWrapperException that wraps an existing exception.
    ** passes the message and nested exception to the base class,
    ** SAXException
    **
    ** @param message      the detail message.
    ** @param nestedException the exception to be wrapped.
    */
    public SaxWrapperException (String message,
                                Exception nestedException) {
        super (message, nestedException);
    }

    @Override
    public void printStackTrace () {
        // All overloads funnel into the PrintWriter version. The auto-flushing writer makes output
        // appear at once.
        printStackTrace (new PrintWriter(System.err, true));
    }

    @Override
    public void printStackTrace (PrintStream ps) {
        printStackTrace (new PrintWriter(ps, true));
    }

    @Override
    public void printStackTrace (PrintWriter writer) {

        // A null writer falls back to standard error instead of throwing.
        if (writer == null) {
            writer = new PrintWriter (System.err, true);
        }

        super.printStackTrace (writer);

        // This is null when the message-only constructor was used, so only one trace is printed
        // then.
        Exception nestedException = super.getException ();
        if (nestedException != null) {
            // A blank line and a header separate the wrapped trace from this one.
            writer.println ();
            writer.println ("StackTrace of Original Exception:");
            nestedException.printStackTrace (writer);
        }

    }

}
