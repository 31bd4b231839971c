/*
 * Checks two screens. UI4FeedbackActivity validates the phone number, shows a loading dialog while
 * it submits, and then toasts and finishes. UI4ShareActivity draws a QR code and shares a text,
 * both built from the download link in the cached login data, falling back to the app name when no
 * link is set. qrText decodes the shown bitmap with ZXing and sharedText pulls the text out of the
 * share chooser, so the assertions check what a user would actually see.
 */
package com.selvorio.screens;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selvorio.act.UI4FeedbackActivity;
import com.selvorio.act.UI4ShareActivity;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.net.api.common.vo.LoginVO;
import com.selvorio.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.selvorio.start.Screens.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackShareTest {

    @Test
    public void feedbackChecksThePhoneThenSubmits() {
        // A second feedback screen is built first and destroyed later, while the tested screen is
        // loading, to show that one screen's teardown does not close the other's dialog.
        ActivityController<UI4FeedbackActivity> older = Robolectric.buildActivity(UI4FeedbackActivity.class).setup();
        UI4FeedbackActivity activity = Robolectric.buildActivity(UI4FeedbackActivity.class).setup().get();
        // "1234" is too short to pass the phone check, so submitting only shows the error text.
        activity.viewBinding.phoneEdit.setText("1234");
        activity.viewBinding.remarkEdit.setText("路线不准");
        activity.viewBinding.commitButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(showsText(activity.getWindow().getDecorView(), "请输入正确的手机号码"));

        activity.viewBinding.phoneEdit.setText("13800138000");
        activity.viewBinding.commitButton.performClick();
        // The latest dialog right after a valid submit is the loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        // closing another screen leaves this one's loading dialog; a second tap adds no stuck one
        older.destroy();
        assertTrue(loading.isShowing());
        // A second tap while loading must not leave an extra dialog behind.
        activity.viewBinding.commitButton.performClick();
        // Advancing the looper clock by three seconds lets the submission finish, which hides the
        // loading dialog, shows the success toast and finishes the activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(loading.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Copies the displayed bitmap's pixels row by row (the stride equals the width) into ZXing's
     * luminance source, binarizes them, and decodes a QR code; decode throws if the image holds
     * none.
     */
    private static String qrText(UI4ShareActivity activity) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) activity.viewBinding.shareImageView.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /**
     * The share button starts a chooser, and the real send intent sits in its EXTRA_INTENT.
     */
    private static String sharedText(UI4ShareActivity activity) {
        activity.viewBinding.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareEncodesTheDownloadLinkOrFallsBackToTheAppName() throws Exception {
        // Login data is read when the share screen is created, so a fresh activity is built after
        // each change.
        CacheUtils.setLoginData(new LoginVO());
        UI4ShareActivity activity = Robolectric.buildActivity(UI4ShareActivity.class).setup().get();
        // With an empty LoginVO the QR encodes the app name and the shared text has no "下载地址"
        // part.
        assertEquals(AppUtils.getAppName(), qrText(activity));
        assertFalse(sharedText(activity).contains("下载地址"));

        String url = "https://example.com/app.apk";
        // Builds a LoginVO through Gson whose config.app_download_url holds the link; the QR then
        // encodes the link and the shared text ends with it.
        CacheUtils.setLoginData(new Gson().fromJson("{\"config\":{\"app_download_url\":\"" + url + "\"}}", LoginVO.class));
        activity = Robolectric.buildActivity(UI4ShareActivity.class).setup().get();
        assertEquals(url, qrText(activity));
        assertTrue(sharedText(activity).endsWith(url));
    }
}
