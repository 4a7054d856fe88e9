/*
 * Offers standalone demonstration methods: five public static printers that all write the fixed
 * line Hello, plus instance methods that wrap a checked exception, run an empty counted loop, or
 * compare readings of the wall clock. The class has no fields, so calls share no state and may
 * come in any order.
 */
package com.dalvilia.winppt.demo2;

public class HelloDemo {
    /**
     * Writes Hello plus a line separator to standard out; the array argument does not affect the
     * output.
     */
    public static void printHello(String[] instructorNames) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] instructorNames) {
        System.out.println("Hello");
    }

    public static void printHelloThird(String[] instructorNames) {
        System.out.println("Hello");
    }

    public static void printHelloFourth(String[] instructorNames) {
        System.out.println("Hello");
    }

    public static void printHelloFifth(String[] instructorNames) {
        System.out.println("Hello");
    }

    void checkTimeOrder() {
        long time1 = System.currentTimeMillis();
        // The clock is sampled again here and again in the else-if, so three readings are in play.
        // The middle message prints only when the third sample still equals time1. Otherwise the
        // last branch prints.
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped() {
        try {
            // The Exception never escapes unwrapped: the catch rethrows it as the cause of a
            // RuntimeException. Each call to this method therefore ends by throwing, and callers
            // see Failed only through getCause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedAgain() {
        // Same throw-and-wrap path as throwWrapped; each call still ends in a RuntimeException.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeOrderAgain() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFifth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop() {
        // Ten iterations, i from 0 to 9, with an empty body; nothing is returned or stored.
        for (int i = 0; i < 10; i++){}
    }

    void throwWrappedSixth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedSeventh() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedEighth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeOrderThird() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopAgain() {
        for (int i = 0; i < 10; i++){}
    }

    void checkTimeOrderFourth() {
        long time1 = System.currentTimeMillis();
        // Same three-reading comparison as checkTimeOrder; which message prints depends only on
        // clock timing.
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedNinth() {
        try {
            // Like the other throwWrapped variants, control never reaches the end of this method
            // normally.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
