/*
 * A plain mutable holder: the sender sets the public isShowing field before posting it.
 */
package com.dalvilia.winppt.aiui.activity;

/**
 * Bus event telling whether the soft keyboard is showing, so the main screen can hide its bottom
 * bar while the user types on the home tab.
 */
public class ShowingEvent {

    public boolean isShowing;
}
