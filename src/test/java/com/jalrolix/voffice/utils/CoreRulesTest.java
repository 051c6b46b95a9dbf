package com.jalrolix.voffice.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalrolix.model.ReportData;
import com.jalrolix.model.ReportItem;
import com.jalrolix.model.ReportList;
import com.jalrolix.voffice.doc.fillter.FillterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void vietnameseKeywordsLoseTheirDiacritics() {
        assertEquals("Dang Van An", AppConstants2.removeDiacritics("Đặng Văn Ấn"));
        assertEquals("Nguyen Thi Hong Nhung", TextUtil.removeAccents("Nguyễn Thị Hồng Nhung"));
        assertEquals("cong van den", AppConstants2.normalizeText("  Công Văn ĐẾN "));
        assertTrue(AppConstants2.normalizeText("Phòng Kế hoạch").contains(AppConstants2.normalizeText("ke HOACH")));
        assertEquals("bao cao quy", AppConstants2.normalizeKeyword("  bao   cao quy "));
        assertEquals("", AppConstants2.removeDiacritics(null));
        assertTrue(AppConstants2.isNullOrEmpty("null"));
        assertFalse(AppConstants2.isNullOrEmpty("0"));
    }

    @Test
    public void passwordRuleOfTheChangePasswordScreens() {
        PasswordValidator rule = PasswordValidator.create(true, false, false, 8, 50);
        assertTrue(rule.validate("123a@Ba123"));
        assertTrue(rule.isValid("matkhau#2024"));
        assertFalse("no special character", rule.validate("matkhau2024"));
        assertFalse("shorter than 8", rule.validate("a@b1"));
        StringBuilder longPassword = new StringBuilder("@");
        while (longPassword.length() <= 50) longPassword.append('x');
        assertFalse("longer than 50", rule.validate(longPassword.toString()));
        PasswordValidator strict = PasswordValidator.create(true, true, true, 8, 50);
        assertFalse("no capital letter", strict.validate("abc@defgh1"));
        assertFalse("no digit", strict.validate("Abc@defghi"));
        assertTrue(strict.validate("Abc@defgh1"));
    }

    @Test
    public void reportFiguresRoundHalfAwayFromZero() throws Exception {
        ReportData report = new ReportData();
        report.loadIndicators("[{\"value\":\"0\"},{\"value\":\"-1.125\"},{\"value\":\"1234.567\"}]");
        assertEquals("0.00", report.getItems().get(0).getValue());
        assertEquals("-1.13", report.getItems().get(1).getValue());
        assertEquals("1 234.57", report.getItems().get(2).getValue());
    }

    @Test
    public void reportsSortByLevelEvenWhenALevelIsNotANumber() throws Exception {
        ReportList list = new ReportList();
        list.parseItems("[{\"code\":\"A\",\"level\":\"1\",\"reportOrder\":5},"
                + "{\"code\":\"B\",\"level\":\"x\",\"reportOrder\":3},"
                + "{\"code\":\"C\",\"level\":\"2\",\"reportOrder\":1}]");
        assertEquals("B", ((ReportItem) list.getReports().get(0)).getCode());
        assertEquals("A", ((ReportItem) list.getReports().get(1)).getCode());
        assertEquals("C", ((ReportItem) list.getReports().get(2)).getCode());
    }

    @Test
    public void preferenceStoresKeepWhatWasSaved() {
        Context context = RuntimeEnvironment.getApplication();
        GlobalInfo.fileSubDir = "user42_";

        AppUtils2.saveString(context, "VOffice_User_Vip", ",42,");
        AppUtils2.saveBoolean(context, "SAVEPASS_42", true);
        AppUtils2.saveInt(context, "type_fillter_document", 3);
        AppUtils2.saveLong(context, "sync_fillter_doc", 1234567890123L);
        assertEquals(",42,", AppUtils.loadString(context, "VOffice_User_Vip", ""));
        assertTrue(AppUtils2.getBooleanPref(context, "SAVEPASS_42", false));
        assertEquals(3, AppUtils2.loadInt(context, "type_fillter_document", 0));
        assertEquals(1234567890123L, AppUtils2.loadLong(context, "sync_fillter_doc", 0));

        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7}, AppUtils2.loadTabIds(context));
        AppUtils2.saveTabOrder(context, new int[]{7, 6, 5, 4, 3, 2, 1});
        assertArrayEquals(new int[]{7, 6, 5, 4, 3, 2, 1}, AppUtils2.loadTabIds(context));
        assertArrayEquals(new int[]{1, 2, 3, 4, 6, 7}, AppUtils2.loadTaskTabIds(context));

        List<FillterItem> docs = new ArrayList<FillterItem>();
        docs.add(new FillterItem("Khẩn", 5L, 0xFFE53935, true));
        AppUtils2.saveSendDocs(docs, context);
        List<FillterItem> loaded = AppUtils2.loadSendDocs(context);
        assertEquals(1, loaded.size());
        assertEquals("Khẩn", loaded.get(0).getName());
        assertEquals(5L, loaded.get(0).getId());
        assertEquals(0xFFE53935, loaded.get(0).getLevel());
        assertTrue(loaded.get(0).isSelected());

        AppUtils2.markSigning(context, "1001", 2);
        assertTrue(AppUtils2.isSigned(context));
        assertTrue(AppUtils2.isSignIdMatch(context, "1001"));
        assertEquals(2, AppUtils2.getSignPosition());
        AppUtils2.clearSignId(context);
        assertFalse(AppUtils2.isSignIdMatch(context, "1001"));
    }
}
