/*
 * Checks PersonalInfoCache as an append-only log kept per key. It is fed by AppConfig.fillConfig,
 * the Utils screen-size readings and ClipboardHelper writes. Records already present for a key are
 * counted first, and only the records added after that count are compared, so earlier records in
 * the same run do not matter. contents() also asserts that every record carries a non-empty time
 * and a positive numeric timestamp.
 */
package com.dalvilia.winppt.aiui.activity.personal;

import android.os.Build;

import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.aiui.activity.mine.AboutActivity;
import com.dalvilia.winppt.aiui.activity.mine.Steps;
import com.dalvilia.winppt.manager.mine.ClipboardHelper;
import com.dalvilia.winppt.network.bean.mine.PersonalInfo;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What PersonalInfoCache records and in what order: each reading of the device (brand and model,
 * system version, screen size) and each clipboard write appends one record, with its content and
 * time, after the ones before; nothing is dropped or merged, and a refused clipboard records
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoCacheTest {

    private final AppHost host = new AppHost();

    /**
     * Returns the stored contents in stored order, failing at once on any record without a time or
     * with a timestamp that is not positive.
     */
    private static List<String> contents(String key) {
        List<String> out = new ArrayList<>();
        for (PersonalInfo info : PersonalInfoCache.getInstance().loadPersonalInfos(key)) {
            assertFalse(info.time.isEmpty());
            assertTrue(Long.parseLong(info.timestamp) > 0);
            out.add(info.content);
        }
        return out;
    }

    @Test
    public void theDeviceReadingsAreAppendedInTheOrderTheyAreMade() {
        PersonalInfoCache cache = PersonalInfoCache.getInstance();
        // A key nothing recorded yet gives an empty list that takes records.
        List<PersonalInfo> none = cache.loadPersonalInfos("nothing_yet");
        assertTrue(none.isEmpty());
        none.add(new PersonalInfo());

        int before = contents(PersonalInfoCache.MODEL_KEY).size();
        // Each fillConfig appends brand then model, so two calls add four records in the order
        // brand, model, brand, model.
        AppConfig.getInstance().fillConfig();
        AppConfig.getInstance().fillConfig();
        List<String> models = contents(PersonalInfoCache.MODEL_KEY);
        List<String> added = models.subList(before, models.size());
        assertEquals(List.of(Build.BRAND, Build.MODEL, Build.BRAND, Build.MODEL), added);
        List<String> versions = contents(PersonalInfoCache.SYSTEM_VERSION_KEY);
        // Only the newest system-version record is checked, since older ones may already exist.
        assertEquals(Build.VERSION.RELEASE, versions.get(versions.size() - 1));

        // The screen: the width reading records width*height, the height reading height*width.
        int screens = contents(PersonalInfoCache.SCREEN_DISPLAY_KEY).size();
        int w = Utils.getScreenW(BaseApplication.getInstance());
        int h = Utils.getScreenH(BaseApplication.getInstance());
        List<String> sizes = contents(PersonalInfoCache.SCREEN_DISPLAY_KEY);
        assertEquals(List.of(w + "*" + h, h + "*" + w), sizes.subList(screens, sizes.size()));
    }

    @Test
    public void eachClipboardWriteIsRecordedAndARefusalRecordsNone() {
        // The user refused the clipboard before: the prompt shows again, refused again, no record.
        SPUtils.put("first_request_clipboard", false);
        SPUtils.put("refuse_clipboard", true);
        AboutActivity screen = host.launch(AboutActivity.class);
        ClipboardHelper.getInstance().copyText(screen, "first");
        host.idle(200);
        Steps.click(host, "不同意");
        assertTrue(contents(PersonalInfoCache.CLIPBOARD_KEY).isEmpty());

        // Allowed: each copy is one record, the same text twice is two.
        SPUtils.put("refuse_clipboard", false);
        ClipboardHelper.getInstance().copyText(screen, "20000001");
        ClipboardHelper.getInstance().copyText(screen, "年度总结");
        ClipboardHelper.getInstance().copyText(screen, "20000001");
        assertEquals(List.of("20000001", "年度总结", "20000001"), contents(PersonalInfoCache.CLIPBOARD_KEY));
    }
}
