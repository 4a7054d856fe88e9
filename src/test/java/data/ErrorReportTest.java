package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorReportTest {

    @Test
    public void toJsonUsesTheShortKeys() throws Exception {
        ErrorReport report = new ErrorReport("boom");
        report.tagName = "div";
        report.category = "layout";
        report.value = "v";
        report.line = 12;
        report.processName = "main";
        report.timestamp = 99;

        JSONObject json = new JSONObject(report.toString());

        assertEquals("div", json.getString("tk"));
        assertEquals("v", json.getString("vd"));
        assertEquals("layout", json.getString("cr"));
        assertEquals("boom", json.getString("err"));
        assertEquals(12, json.getInt("sl"));
        assertEquals("main", json.getString("pr"));
        assertEquals(6, json.length());
        assertFalse(new ErrorReport(null).toJson().has("err"));
    }
}
