/*
 * Groups small probe methods that work independently of each other. Some check clock direction and
 * print a message, some throw a checked exception and rethrow it wrapped in a RuntimeException,
 * some run ten-step loops with empty bodies, and some return a fresh Date for the current time. No
 * method shares state with another or depends on call order, and several have identical bodies.
 */
package com.dalvilia.winppt.timing;

import java.util.Date;

public class ClockTester {
    void reportClockDirection() {
        // Each comparison reads the clock again, so the two tests can see different times. With
        // start 1000, a first read of 1000 fails the less-than test and a second read of 1001
        // fails the equality test, so the else message prints.
        long start = System.currentTimeMillis();

        // This branch runs only if the wall clock is stepped backwards between reads, since
        // currentTimeMillis is not monotonic.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void raiseFailure() {
        // The Exception is always thrown and caught here, so callers always get an unchecked
        // RuntimeException whose cause carries the message "Failed".
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinIdle() {
        // The body is empty, so the loop only counts i from 0 to 9 and leaves nothing a caller can
        // observe.
        for (int i = 0; i < 10; i++) {
            // 循环无任何操作
        }
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void logClockDirection() {
        // Same branching as reportClockDirection: each test reads the clock afresh.
        long start = System.currentTimeMillis();

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date createDate() {
        // new Date() captures the current time in milliseconds at the moment of the call.
        return new Date();
    }

    void printClockDirection() {
        long start = System.currentTimeMillis();

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
            // 空循环，不执行任何实际操作
        }
    }

    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void forceFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrap-and-rethrow as raiseFailure.
     */
    void failNow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void busyWait() {
        for (int i = 0; i < 10; i++) {
            // 空循环，不执行任何操作
        }
    }

    void abortFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void delayLoop() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    /**
     * Every call ends in a RuntimeException, so this method never returns normally.
     */
    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowDate() {
        return new Date();
    }

    Date timestampDate() {
        return new Date();
    }

    /**
     * Ten empty iterations, as in spinIdle.
     */
    void waitLoop() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void checkClockDirection() {
        // The start time is taken once. Both comparisons then read the clock again.
        long start = System.currentTimeMillis();

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }
}
