/*
 * Gathers small standalone demonstration methods: static ones print a fixed greeting, and instance
 * ones wrap a checked exception, run an empty counted loop, return the current Date, or compare
 * successive wall-clock readings. No method touches a field, so they share no state and no call
 * order matters.
 */
package com.dalvilia.winppt.demo2;

import java.util.Date;

public class DateDemo {
    /**
     * Prints Hello whatever array is passed, including null or empty, since the output never
     * depends on it.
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

    void throwWrapped() {
        try {
            // This is thrown and caught in the same method, so every call leaves as a
            // RuntimeException whose cause carries the message Failed. No throws clause is needed.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop() {
        for (int i = 0; i < 10; i++){}
    }

    Date currentDate() {
        // Each call returns a new Date for the current millisecond.
        return new Date();
    }

    void spinLoopAgain() {
        for (int i = 0; i < 10; i++){}
    }

    void spinLoopThird() {
        for (int i = 0; i < 10; i++){}
    }

    void spinLoopSecond() {
        for (int i = 0; i < 10; i++){}
    }

    Date dateNow() {
        return new Date();
    }

    void checkTimeOrder() {
        long time1 = System.currentTimeMillis();
        // Each condition reads the clock afresh. With time1 at 1000, a reread of 1000 skips this
        // branch, and a later read of 1001 fails the equality, printing the forward message. This
        // branch runs only if the wall clock was set back between reads.
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateLater() {
        return new Date();
    }

    Date dateEarlier() {
        return new Date();
    }

    void throwWrappedThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateOther() {
        return new Date();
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

    Date dateAnother() {
        return new Date();
    }

    void spinLoopFifth() {
        for (int i = 0; i < 10; i++){}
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
}
