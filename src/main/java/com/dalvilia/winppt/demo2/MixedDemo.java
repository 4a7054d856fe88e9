/*
 * Bundles standalone demonstration methods with no fields: three static Hello printers, plus
 * instance methods that run empty ten-step loops, compare successive wall-clock readings, return a
 * new current Date, or turn a checked Exception into a RuntimeException. Since nothing is shared,
 * the methods can be called independently and in any order.
 */
package com.dalvilia.winppt.demo2;

import java.util.Date;

public class MixedDemo {
    /**
     * Prints Hello; the output is the same for any array, null included.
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
            // The checked Exception is caught immediately and rethrown wrapped, so this method
            // always throws RuntimeException, with the original Failed message available through
            // getCause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop() {
        // Iterates ten times, i from 0 to 9, doing nothing inside the body.
        for (int i = 0; i < 10; i++){}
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

    void spinLoopFifth() {
        for (int i = 0; i < 10; i++){}
    }

    void checkTimeOrder() {
        long time1 = System.currentTimeMillis();
        // Two more clock reads follow time1. With time1 at 5000, a first reread of 5000 passes
        // over this branch. A second read of 5000 then prints the stood-still message, while 5001
        // would print the forward one.
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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

    Date dateNow() {
        // Each call allocates a new Date carrying the current time in milliseconds.
        return new Date();
    }

    Date dateLater() {
        return new Date();
    }

    Date dateEarlier() {
        return new Date();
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

    void checkTimeOrderFourth() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeOrderFifth() {
        long time1 = System.currentTimeMillis();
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

    void spinLoopSixth() {
        // Another empty ten-step loop; its counter is local and discarded on return.
        for (int i = 0; i < 10; i++){}
    }

    void checkTimeOrderSixth() {
        long time1 = System.currentTimeMillis();
        // Same comparison as checkTimeOrder, rereading the clock for each condition.
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
