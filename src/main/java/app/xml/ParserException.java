package app.xml;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * The wrapped exception lives in its own field and is never handed to Exception, so getCause()
 * returns null. Use getWrappedException() or getRootCause() instead.
 */
public class ParserException extends Exception {

   //////////////////////////////////////////////////////////////////////
   // Variables
   //////////////////////////////////////////////////////////////////////

        private Exception cause;

        /////////////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////
        // constructors
        /////////////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////

    /**
    ** Creates a new ParserException with the specified message.
    **
    ** @param message the message for the exception.
    */
    public ParserException (String message) {

        super (message);
        this.cause = null;

    }

        /**
    ** Creates a new ParserException that wraps an existing exception.
    ** passes the message from the exception to the base class, Exception
    **
    ** @param cause the exception to be wrapped.
    */
    public ParserException (Exception cause) {

        // This copies the cause's message, so a null cause throws NullPointerException here. A
        // cause without a message leaves this exception's message null.
        super (cause.getMessage());
        this.cause = cause;

    }

        /**
    ** Creates a new ParserException that wraps an existing exception.
    ** passes the message to the base class, Exception
    **
    ** @param message      the detail message.
    ** @param cause the exception to be wrapped.
    */
    public ParserException (String message, Exception cause) {

        // The message and the cause are kept separately, and the cause's message is not merged in.
        super (message);
        this.cause = cause;

    }

    @Override
    public void printStackTrace () {

        // Every overload ends in the PrintWriter version. Auto-flush writes the trace at once.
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

        // Only a wrapped exception gets a second trace, printed after a blank line and a header.
        if (cause != null) {

            writer.println();
            writer.println ( "StackTrace of Original Exception:" );
            cause.printStackTrace (writer);

        }
    }

    ///////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////
    // public member functions
    ///////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////

    /**
     * Get the root cause that triggered this exception.
     * returns the nested exception if there is one, otherwise
     * returns this exception.
     *
     * @return the exception that triggered this one.
     */
    public Exception getRootCause() {

        // This goes one level only. If A wraps ParserException B, which wraps C, A.getRootCause()
        // returns B, not C.
        if (cause != null) {
             return cause;
        }

        return this;

    }

    /**
     * Get the original exception that caused this exception.
     *
     * @return the wrapped exception or null
     */
        public Exception getWrappedException() {
                // This is null for exceptions built from a message alone.
                return cause;
        }


}
