/*
 * Contains standalone demonstration methods without fields: two static Hello printers, and
 * instance methods that compare wall-clock readings, run empty ten-step loops, return the current
 * Date, or rethrow a checked Exception inside a RuntimeException. The methods do not call one
 * another, so the order of calls has no effect.
 */
package com.dalvilia.winppt.demo2;

import java.util.Date;

public class TimeCheckDemo {
    /**
     * Prints the line Hello no matter what array is given.
     */
    public static void printHello(String[] instructorNames) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] instructorNames) {
        System.out.println("Hello");
    }

    Date currentDate() {
        // Returns a new Date object on each call, set to the current millisecond.
        return new Date();
    }
    void checkTimeOrder() {
        long time1 = System.currentTimeMillis();
        // The comparison uses fresh reads rather than a saved second value, so the first read
        // equalling time1 does not decide the equal branch. The else-if reads once more and prints
        // stood still only if that read also equals time1.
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
        // Runs i from 0 to 9 with an empty body.
        for (int i = 0; i < 10; i++){}
    }

    void spinLoopAgain() {
        for (int i = 0; i < 10; i++){}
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

    void throwWrapped() {
        try {
            // Every call ends by throwing: the Exception thrown here is caught at once and
            // rethrown as the cause of a RuntimeException.
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopThird() {
        for (int i = 0; i < 10; i++){}
    }

    void checkTimeOrderThird() {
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

    Date dateNow() {
        return new Date();
    }

    Date dateLater() {
        return new Date();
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

    Date dateEarlier() {
        return new Date();
    }

    void throwWrappedAgain() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateOther() {
        return new Date();
    }

    void throwWrappedThird() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFourth() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFifth() {
        try {
            // This matches throwWrapped exactly: the catch always converts the Exception into a
            // thrown RuntimeException.
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeOrderFifth() {
        long time1 = System.currentTimeMillis();
        // As in checkTimeOrder, three reads of currentTimeMillis decide which single message
        // prints.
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
}
