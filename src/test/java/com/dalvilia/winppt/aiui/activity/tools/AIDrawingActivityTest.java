/*
 * Drives the AI picture tool against StandInServer, from the lists of styles and ratios to a
 * picture saved in the works folder. The server starts once for the class and is reset before each
 * test, so request counts such as sent("B", "1165") begin at zero. The test checks the fields of
 * the TL 14280 request and then a second generation. It saves the picture and checks the file and
 * the media scan. It ends by reopening the screen, where the count of 1165 requests must still be
 * one.
 */
package com.dalvilia.winppt.aiui.activity.tools;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.utils.CommonConfig;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.Arrays;

import standin.server.StandInServer;

import static com.dalvilia.winppt.aiui.activity.mine.Steps.click;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.last;
import static com.dalvilia.winppt.aiui.activity.mine.Steps.sent;
import static com.dalvilia.winppt.aiui.activity.mine.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 24, AI image: a description, a style and a ratio become a picture, saved to the phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AIDrawingActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void descriptionBecomesAPictureSavedToTheWorksFolder() throws Exception {
        ToolSteps.startAsUser(host, "13900000024", true);
        ToolSteps.openTool(host, "生成配图");
        host.awaitTop(AIDrawingActivity.class);
        // The styles and ratios the server offers (command 1165).
        host.idleUntil(() -> ((RecyclerView) host.top().findViewById(R.id.m_measurement_rv)).getAdapter() != null, 5000);
        assertEquals(4, ((RecyclerView) host.top().findViewById(R.id.m_type_rv)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) host.top().findViewById(R.id.m_measurement_rv)).getAdapter().getItemCount());
        assertEquals(1, sent("B", "1165").size());

        ToolSteps.type(host, R.id.m_input_et, "清晨湖边的小木屋");
        // The prompt 清晨湖边的小木屋 has 8 characters, so the counter reads 8 of the 500 allowed.
        assertEquals("8/500", ToolSteps.text(host, R.id.m_size_tv));
        click(host, "水彩");
        click(host, "4:3");
        click(host, "立即生成");
        host.awaitTop(AIDrawResultActivity.class);
        JsonObject asked = last("TL", "14280");
        assertEquals("清晨湖边的小木屋", asked.get("prompt").getAsString());
        assertEquals("水彩", asked.get("stylename").getAsString());
        // The style travels by its label in stylename, but the chosen ratio 4:3 travels as styles
        // "3", not as its label.
        assertEquals("3", asked.get("styles").getAsString());

        click(host, "重新生成");
        // Both conditions are needed: the repeat request must have reached the server, and no
        // dialog may still be open, so the round trip is over before the requests are compared.
        host.idleUntil(() -> sent("TL", "14280").size() >= 2 && AppHost.dialogs().isEmpty(), 5000);
        assertEquals(2, sent("TL", "14280").size());
        // The whole repeat request equals the first one, so regenerating resends the same prompt,
        // style and ratio.
        assertEquals(asked, last("TL", "14280"));

        click(host, "保存到相册");
        host.idleUntil(() -> "文件已添加到相册！".equals(toast()), 5000);
        assertEquals("文件已添加到相册！", toast());
        String[] saved = new File(CommonConfig.getWorksPath()).list();
        // The folder listing is the failure message, so an extra or missing file shows by name.
        assertEquals(Arrays.toString(saved), 1, saved.length);
        assertTrue(saved[0].endsWith("play.png"));
        // The path is joined with no separator, so this match holds only while getWorksPath ends
        // with one.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(CommonConfig.getWorksPath() + saved[0]));

        // The styles are kept: the screen opened again asks the server for none.
        host.top().finish();
        // The first finish closes the result screen and the second closes the drawing screen,
        // leaving the main screen on top for openTool.
        host.idle(300);
        host.top().finish();
        host.idle(300);
        ToolSteps.openTool(host, "生成配图");
        host.awaitTop(AIDrawingActivity.class);
        assertEquals(4, ((RecyclerView) host.top().findViewById(R.id.m_type_rv)).getAdapter().getItemCount());
        assertEquals(1, sent("B", "1165").size());
    }
}
