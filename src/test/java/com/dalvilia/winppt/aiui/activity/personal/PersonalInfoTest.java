/*
 * Produces known collection events, one SMS login and one clipboard copy of the account id, then
 * walks the personal-info screens and checks the counts and history they show. rows() and
 * collect() flatten each shown list row into one string of its visible, non-empty texts in
 * view-tree order. Checks such as endsWith("收集情况：1次 / 查看") therefore depend on the count text and
 * the "查看" button being the row's last two texts. expand() clicks a category label and finds the
 * detail row that begins with that label.
 */
package com.dalvilia.winppt.aiui.activity.personal;

import android.os.Build;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.AboutActivity;
import com.dalvilia.winppt.aiui.activity.mine.Steps;
import com.dalvilia.winppt.manager.mine.UserInfoCache;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 36, the personal-info list (Mine → "关于我们" → "个人信息收集清单" → PersonalActivity →
 * Personal2Activity → HistoryActivity): each category shows how often the app collected its
 * item during the run (SMS logins, clipboard writes, the device's model), and "查看" lists the
 * records PersonalInfoCache holds, oldest first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoTest {

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void resetServer() {
        StandInServer.get().reset();
    }

    /** The texts of the list's shown rows (each row's text views, joined by " / "). */
    private static List<String> rows(ListView list) {
        // Only the children currently laid out are read, so rows scrolled out of view are not
        // included.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * Hidden views are skipped along with their whole subtree, and empty texts are skipped, so " /
     * " appears only between pieces. For example, texts "手机号", "", "收集情况：1次" and "查看" give "手机号 /
     * 收集情况：1次 / 查看".
     */
    private static void collect(android.view.View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(out.length() > 0 ? " / " : "").append(((TextView) v).getText());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** In Personal2Activity: opens the row with that label and returns its shown texts. */
    private String expand(String label) {
        Steps.click(host, label);
        Personal2Activity detail = (Personal2Activity) Steps.on(host, Personal2Activity.class);
        for (String row : rows(detail.findViewById(R.id.m_personal_lv))) {
            // Matching on the label plus " / " means a label is not matched by a longer label that
            // merely starts with it.
            if (row.startsWith(label + " / ")) {
                return row;
            }
        }
        // The failure message includes the screen's description so a missing row can be diagnosed.
        throw new AssertionError(label + " not shown:\n" + host.describe(detail));
    }

    private void back() {
        host.top().finish();
        host.idle(300);
    }

    @Test
    public void theListShowsWhatTheRunCollected() {
        host.startApp();
        host.loginBySms("13600000021");
        // The user copies the account id on the Mine tab (the clipboard prompt is agreed to).
        Steps.openMine(host);
        // The copy, followed by agreeing to the prompt, is what makes the one clipboard record
        // checked later.
        Steps.click(host, "复制");
        Steps.click(host, "同意");
        // The account id is read after login because the history record's content is expected to
        // be this id.
        String userId = UserInfoCache.userId;

        Steps.openMine(host);
        Steps.click(host, "关于我们");
        Steps.on(host, AboutActivity.class);
        Steps.click(host, "个人信息收集清单");
        Steps.on(host, PersonalActivity.class);

        // One SMS login so far.
        Steps.click(host, "用户基本信息");
        assertTrue(expand("手机号").endsWith("收集情况：1次 / 查看"));
        back();

        // One clipboard write, listed with what was copied.
        Steps.click(host, "设备内容读取");
        assertTrue(expand("设备剪切板内容读取").endsWith("收集情况：1次 / 查看"));
        Steps.click(host, "查看");
        List<String> records = rows(((HistoryActivity) Steps.on(host, HistoryActivity.class)).findViewById(R.id.m_history_lv));
        assertEquals(1, records.size());
        // The single record starts with the copied id, followed by further row text.
        assertTrue(records.get(0), records.get(0).startsWith("收集内容：" + userId + " / "));
        back();
        // The first back leaves HistoryActivity and the second leaves the detail screen, returning
        // to PersonalActivity.
        back();

        // The app's configuration read the device's brand, then its model, once at the start; the
        // device gave no OAID, and none was recorded.
        Steps.click(host, "设备属性信息");
        // Two records, oldest first: the brand, then the model.
        assertTrue(expand("硬件型号：").endsWith("收集情况：2次 / 查看"));
        Steps.click(host, "查看");
        records = rows(((HistoryActivity) Steps.on(host, HistoryActivity.class)).findViewById(R.id.m_history_lv));
        assertEquals(2, records.size());
        assertTrue(records.get(0).startsWith("收集内容：" + Build.BRAND + " / "));
        assertTrue(records.get(1).startsWith("收集内容：" + Build.MODEL + " / "));
        back();
        // The OAID category is still listed, with a count of 0.
        assertTrue(expand("OAID").endsWith("收集情况：0次 / 查看"));
    }
}
