/*
 * Holds standalone demonstration methods: three static printers of Hello, and instance methods
 * that return the current Date, compare wall-clock readings, run empty ten-step loops, or rethrow
 * a checked exception wrapped in RuntimeException. The class has no fields, so no method depends
 * on another having run first.
 */
package com.dalvilia.winppt.demo2;

import java.util.Date;

public class LoopDemo {
   /**
    * Output is the fixed line Hello; a null or empty array changes nothing.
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

    Date currentDate() {
        // Returns a fresh Date set to the current time, so a caller may modify it without
        // affecting later calls.
        return new Date();
    }
    void checkTimeOrder() {
        long time1 = System.currentTimeMillis();
        // time1 is compared with a new clock reading, then with yet another in the else-if. Since
        // currentTimeMillis follows the wall clock, a system clock set back between reads can make
        // this first branch print.
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeOrderAgain() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoop() {
        // The loop variable i runs from 0 to 9, and the empty body leaves no trace.
        for (int i = 0; i < 10; i++){}
    }

    void checkTimeOrderSecond() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeOrderFourth() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopAgain() {
        for (int i = 0; i < 10; i++){}
    }

    void throwWrapped() {
        try {
            // Because this is thrown and caught here, every call exits with a RuntimeException
            // wrapping an Exception whose message is Failed.
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateNow() {
        return new Date();
    }

    void checkTimeOrderFifth() {
        long time1 = System.currentTimeMillis();
        // Repeats the checkTimeOrder comparison; each call prints exactly one of the three
        // messages.
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedAgain() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopThird() {
        for (int i = 0; i < 10; i++){}
    }

    void checkTimeOrderSixth() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopFourth() {
        for (int i = 0; i < 10; i++){}
    }

    void spinLoopFifth() {
        for (int i = 0; i < 10; i++){}
    }

    Date dateLater() {
        return new Date();
    }

    Date dateLatest() {
        // Like currentDate, returns a new Date for the moment of the call.
        return new Date();
    }
}
