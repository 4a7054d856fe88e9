package com.dalvilia.winppt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.winppt.network.bean.ppt.PptOutlineItemBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import formatter.FileSizeFormatter;

/**
 * The rules the document, upload, download and sign-in jobs rest on: which type a file has by its
 * suffix, how big a picked file is, and which phone numbers and texts the forms accept; and how a
 * polished outline part is read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsRulesTest {

    /** Upload limit the document screens apply to a picked file. */
    private static final long TEN_MB = 10L * 1024 * 1024;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // ---- FileUtil: suffix and type ----

    @Test
    public void extensionIsLowerCaseSuffixOfTheLastSegment() {
        assertEquals("docx", FileUtil.getExtensionName("/sdcard/Download/Report.DOCX"));
        assertEquals("pptx", FileUtil.getExtensionName("https://h/a.b/Plan.v2.pptx?sign=x.y#p.q"));
        assertEquals("pdf", FileUtil.getFileSuffix("C:\\docs\\a.pdf"));
        assertEquals("", FileUtil.getExtensionName("/sdcard/dir.v2/README"));
        assertEquals("", FileUtil.getExtensionName("/sdcard/.nomedia"));
        assertEquals("", FileUtil.getExtensionName("/sdcard/name."));
        assertEquals("", FileUtil.getExtensionName(null));
        assertEquals(".docx", FileUtil.getFileSuffixWithDone("https://h/x/r.docx?t=1"));
        assertEquals("", FileUtil.getFileSuffixWithDone("https://h/x/r"));
    }

    @Test
    public void mimeTypeFollowsTheSuffixAndFallsBackToImage() {
        assertEquals("text/plain", FileUtil.getReturnsTheTypeBasedOnTheSuffixName("/w/a.txt"));
        assertEquals("application/pdf", FileUtil.getReturnsTheTypeBasedOnTheSuffixName("/w/A.PDF"));
        assertEquals("application/msword", FileUtil.getReturnsTheTypeBasedOnTheSuffixName("a.doc"));
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                FileUtil.getReturnsTheTypeBasedOnTheSuffixName("a.docx"));
        assertEquals("application/vnd.ms-excel", FileUtil.getReturnsTheTypeBasedOnTheSuffixName("a.xls"));
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                FileUtil.getReturnsTheTypeBasedOnTheSuffixName("a.xlsx"));
        assertEquals("application/vnd.ms-powerpoint", FileUtil.getReturnsTheTypeBasedOnTheSuffixName("a.ppt"));
        assertEquals("application/vnd.openxmlformats-officedocument.presentationml.presentation",
                FileUtil.getReturnsTheTypeBasedOnTheSuffixName("https://h/Plan.pptx?x=1"));
        assertEquals("image/*", FileUtil.getReturnsTheTypeBasedOnTheSuffixName("/w/1700000000play.png"));
        assertEquals("image/*", FileUtil.getReturnsTheTypeBasedOnTheSuffixName("/w/noSuffix"));
    }

    @Test
    public void namesWithAndWithoutExtension() {
        assertEquals("Plan.v2.pptx", FileUtil.getFileNameAndEx("/a/b/Plan.v2.pptx"));
        assertEquals("Plan.v2.pptx", FileUtil.getFileName("https://h/b/Plan.v2.pptx?sign=1"));
        assertEquals("Plan.v2", FileUtil.getFileNameNoEx("/a/b/Plan.v2.pptx"));
        assertEquals(".nomedia", FileUtil.getFileNameNoEx("/a/.nomedia"));
        assertEquals("", FileUtil.getFileNameAndEx(null));
        assertEquals("https://h/Conf/42/", FileUtil.getPath("https://h/Conf/42/log.txt"));
        assertEquals("", FileUtil.getPath("log.txt"));
    }

    @Test
    public void sanitizedNamesHoldNoPathOrReservedCharacters() {
        assertEquals("Q1_Q2_ plan_.pptx", FileUtil.sanitizeFileName("Q1/Q2: plan?.pptx"));
        assertEquals("a_b_c_d_e_f.txt", FileUtil.sanitizeFileName("a\\b*c\"d<e>f.txt"));
        assertEquals("file", FileUtil.sanitizeFileName("   "));
        assertEquals("file", FileUtil.sanitizeFileName(null));
    }

    // ---- FileUtil: sizes and files ----

    @Test
    public void sizeIsTheByteCountAndZeroWhenThereIsNoFile() throws IOException {
        File small = tmp.newFile("a.txt");
        assertTrue(FileUtil.saveFile(small.getPath(), "0123456789", false));
        assertEquals(10L, FileUtil.getFileSize(small.getPath()));
        assertEquals(0L, FileUtil.getFileSize(new File(tmp.getRoot(), "missing.pdf").getPath()));
        assertEquals(0L, FileUtil.getFileSize(tmp.getRoot().getPath()));
        assertEquals(0L, FileUtil.getFileSize(null));
    }

    @Test
    public void tenMegabyteLimitAdmitsExactlyTenMegabytes() throws IOException {
        File atLimit = tmp.newFile("limit.docx");
        File over = tmp.newFile("over.docx");
        try (RandomAccessFile f = new RandomAccessFile(atLimit, "rw")) {
            f.setLength(TEN_MB);
        }
        try (RandomAccessFile f = new RandomAccessFile(over, "rw")) {
            f.setLength(TEN_MB + 1);
        }
        assertFalse(FileUtil.getFileSize(atLimit.getPath()) > TEN_MB);
        assertTrue(FileUtil.getFileSize(over.getPath()) > TEN_MB);
        assertEquals("10.00MB", FileSizeFormatter.format(FileUtil.getFileSize(atLimit.getPath())));
    }

    @Test
    public void sizeTextPicksTheUnit() {
        assertEquals("0B", FileSizeFormatter.format(-1));
        assertEquals("1023B", FileSizeFormatter.format(1023));
        assertEquals("1.00KB", FileSizeFormatter.format(1024));
        assertEquals("1.50KB", FileSizeFormatter.format(1536));
        assertEquals("2.00GB", FileSizeFormatter.format(2L * 1024 * 1024 * 1024));
    }

    @Test
    public void savedTextIsReadBackAndAppended() throws IOException {
        String path = new File(tmp.getRoot(), "new/dir/device.txt").getPath();
        assertTrue(FileUtil.saveFile(path, "abc", false));
        assertTrue(FileUtil.saveFile(path, "中文", true));
        assertEquals("abc中文", FileUtil.readFileData(path));
        assertTrue(FileUtil.saveFile(path, "x", false));
        assertEquals("x", FileUtil.readFileData(path));
        assertEquals("", FileUtil.readFileData(new File(tmp.getRoot(), "none").getPath()));
    }

    @Test
    public void readfileListsOnlyFilesAndRejectsWhatIsNoFolder() throws IOException {
        File dir = tmp.newFolder("conf");
        new File(dir, "sub").mkdir();
        FileUtil.saveFile(new File(dir, "a.data").getPath(), "1", false);
        List<File> files = FileUtil.readfile(dir.getPath());
        assertEquals(1, files.size());
        assertEquals("a.data", files.get(0).getName());
        try {
            FileUtil.readfile(new File(dir, "a.data").getPath());
            fail("a file is not a folder");
        } catch (FileNotFoundException expected) {
            // the feedback screen sends without attachments then
        }
        try {
            FileUtil.readfile(new File(dir, "missing").getPath());
            fail("a missing folder cannot be listed");
        } catch (FileNotFoundException expected) {
            // as above
        }
    }

    @Test
    public void clearingAFolderDeletesItsWholeContentButKeepsIt() throws IOException {
        File dir = tmp.newFolder("cache");
        FileUtil.saveFile(new File(dir, "a/b/c.txt").getPath(), "x", false);
        FileUtil.saveFile(new File(dir, "d.txt").getPath(), "y", false);
        assertTrue(FileUtil.isExistFolder(dir.getPath()));
        assertTrue(FileUtil.delAllFile(dir.getPath()));
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);
        assertTrue(FileUtil.delAllFile(new File(dir, "missing").getPath()));
        assertFalse(FileUtil.delFile(new File(dir, "missing.txt").getPath()));
        assertFalse(FileUtil.isExist(new File(dir, "d.txt").getPath()));
    }

    // ---- StringUtil ----

    @Test
    public void emptyMeansNullOrNoCharacters() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        assertFalse(StringUtil.isEmpty(" "));
        assertFalse(StringUtil.isNotEmpty(null));
        assertTrue(StringUtil.isNotEmpty("a"));
    }

    @Test
    public void numericMeansAsciiDigitsOnly() {
        assertTrue(StringUtil.isNumeric("0"));
        assertTrue(StringUtil.isNumeric("12"));
        assertFalse(StringUtil.isNumeric("-1"));
        assertFalse(StringUtil.isNumeric("1.5"));
        assertFalse(StringUtil.isNumeric("m"));
        assertFalse(StringUtil.isNumeric(""));
        assertFalse(StringUtil.isNumeric(null));
        assertTrue(StringUtil.getCurrentTime().matches("\\d{14}"));
    }

    // ---- PhoneUtils ----

    @Test
    public void mobileNumbersAreElevenDigitsFrom13To19() {
        assertTrue(PhoneUtils.isMobile("13812345678"));
        assertTrue(PhoneUtils.isMobile("19912345678"));
        assertTrue(PhoneUtils.isMobileNumber("15012345678"));
        assertFalse(PhoneUtils.isMobile("12812345678"));
        assertFalse(PhoneUtils.isMobile("1381234567"));
        assertFalse(PhoneUtils.isMobile("138123456789"));
        assertFalse(PhoneUtils.isMobile("+8613812345678"));
        assertFalse(PhoneUtils.isMobile("138 1234 5678"));
        assertFalse(PhoneUtils.isMobileNumber(""));
        assertFalse(PhoneUtils.isMobileNumber(null));
    }

    @Test
    public void noNumberSkipsTheSmsCode() {
        // The review account's number would sign in with any code; none is set up.
        assertFalse(PhoneUtils.isMobileNumber(PhoneUtils.getTestPhoneNumber()));
        assertEquals("", PhoneUtils.getEmptyPhone());
    }

    @Test
    public void validTextSaysSomethingAndHoldsNoEmoji() {
        assertTrue(PhoneUtils.isValid("年度总结"));
        assertTrue(PhoneUtils.isValid("Q3 plan!"));
        assertTrue(PhoneUtils.isValid("2024"));
        assertTrue(PhoneUtils.isValidText("第一章\n第二章"));
        assertTrue(PhoneUtils.isValidTopic("AI"));
        assertTrue(PhoneUtils.isValidInput("13812345678"));
        assertFalse(PhoneUtils.isValid("。。。"));
        assertFalse(PhoneUtils.isValid("   "));
        assertFalse(PhoneUtils.isValid(""));
        assertFalse(PhoneUtils.isValid(null));
        assertFalse(PhoneUtils.isValidTopic("总结😀"));
        assertFalse(PhoneUtils.isValidText("？！"));
        assertFalse(PhoneUtils.isValidInput("\uD83D"));
    }

    @Test
    public void charactersTheChineseNumberFieldKeeps() {
        assertTrue(PhoneUtils.isNumeric("7"));
        assertFalse(PhoneUtils.isNumeric("７"));
        assertFalse(PhoneUtils.isNumeric(""));
        assertFalse(PhoneUtils.isNumeric(null));
        assertTrue(PhoneUtils.isPunctuation('，'));
        assertTrue(PhoneUtils.isPunctuation('。'));
        assertTrue(PhoneUtils.isPunctuation('-'));
        assertTrue(PhoneUtils.isPunctuation('“'));
        assertFalse(PhoneUtils.isPunctuation('a'));
        assertFalse(PhoneUtils.isPunctuation(' '));
        assertTrue(PhoneUtils.isSymbol('+'));
        assertTrue(PhoneUtils.isSymbol('￥'));
        assertFalse(PhoneUtils.isSymbol('中'));
        assertFalse(PhoneUtils.isSymbol('1'));
    }

    // ---- MarkdownToJsonConverter: the polished part of an outline read back ----

    @Test
    public void polishedBulletsStaySiblingsUnderTheirSection() {
        String md = "#### 编程入门\n- 学习 C# 语言\n- 写第一个程序\n#### 练习\n- 每天一题\n";
        List<PptOutlineItemBean> parts = GsonUtils.jsonToList(
                MarkdownToJsonConverter.convertMarkdownToJson(md), PptOutlineItemBean.class);
        assertEquals(2, parts.size());
        List<PptOutlineItemBean> points = parts.get(0).getChildren();
        assertEquals(2, points.size());
        assertEquals("学习 C# 语言", points.get(0).getTitle());
        assertEquals("写第一个程序", points.get(1).getTitle());
        assertEquals(5, points.get(1).getLevel());
        assertEquals("每天一题", parts.get(1).getChildren().get(0).getTitle());
    }
}
