/*
 * Abstract receiver that takes one text string through handle.
 */
package com.dalvilia.winppt.manager.mine;

public abstract class TextHandler {
    public abstract void handle(String text);
}
