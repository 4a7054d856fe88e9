/*
 * Turns a phone number into a logged-in member for other tests. login drives the app's own SMS
 * login and finds the new account through userIdOf. It then sets membership and points on
 * StandInServer and makes the app refresh from the Mine tab, waiting until ChargeManager reports
 * VIP. MainActivity must be on top once loginBySms returns.
 */
package com.dalvilia.winppt;

import android.app.Activity;

import com.dalvilia.winppt.aiui.activity.MainActivity;
import com.dalvilia.winppt.manager.mine.ChargeManager;

import standin.server.StandInServer;

/**
 * A logged-in VIP member, made the only way the app allows: SMS login through the app, membership
 * granted by the stand-in server's test hook, and the app's own refresh (Mine tab, B:1117).
 */
public final class VipMember {

    private VipMember() {
    }

    /** Logs in by SMS from MainActivity (on top), makes the account a member with 100 points, returns its id. */
    public static String login(AppHost host, String phone) {
        host.loginBySms(phone);
        String userId = userIdOf(phone);
        StandInServer.get().setVip(userId, 30);
        // A member's generations are paid in points.
        StandInServer.get().setPoints(userId, 100);
        Activity main = host.top();
        if (!(main instanceof MainActivity)) {
            throw new AssertionError("MainActivity is not on top after login: " + main);
        }
        // Order matters: the refresh control is clicked after switching to the Mine tab, and the
        // membership set on the server reaches the app only through this refresh.
        main.findViewById(R.id.m_mine_ll).performClick();
        main.findViewById(R.id.m_refresh_tv).performClick();
        // This waits up to 5000 ms. If VIP never shows, the error lists every account the server
        // holds beside the app's user and status, to tell a wrong account from a refresh that did
        // not land.
        host.idleUntil(() -> ChargeManager.getInstance().isVip(), 5000);
        if (!ChargeManager.getInstance().isVip()) {
            StringBuilder accounts = new StringBuilder();
            for (String id : StandInServer.get().userIds()) {
                accounts.append('\n').append(StandInServer.get().accountInfo(id));
            }
            throw new AssertionError("the app did not take up the membership of " + phone + " (app's user "
                    + com.dalvilia.winppt.manager.mine.UserInfoCache.getInstance().getUserCodeOrId() + ", status "
                    + com.dalvilia.winppt.utils.CommonSetting.instance().getVipStatus() + ")" + accounts);
        }
        return userId;
    }

    /** The stand-in server's id of the account with that phone, or an error. */
    public static String userIdOf(String phone) {
        StandInServer server = StandInServer.get();
        for (String id : server.userIds()) {
            // Matches on the telephone field and returns the first matching id; no match is an
            // AssertionError, never null.
            if (phone.equals(server.accountInfo(id).get("telephone"))) {
                return id;
            }
        }
        throw new AssertionError("no account with phone " + phone);
    }
}
