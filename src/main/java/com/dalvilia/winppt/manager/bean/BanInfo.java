/*
 * Holds a ban record's number, state and user id as strings.
 */
package com.dalvilia.winppt.manager.bean;

public class BanInfo {
    public String number;
    public String state;
    public String userid;
}
