/*
 * Checks the About screen against the stub server, hosted in FragmentHostActivity. The first test
 * covers the case where the server reports a newer app version: the update row starts a download
 * view, the version row opens a one-button dialog, and the agreement row opens an agreement page.
 * The second test sets the server to the same version and checks that the update row starts
 * nothing. Both tests start through start(), which also fills the host field.
 */
package com.by.yuquan.app.myselft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.setting.MySettingMainActivityTest;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AboutFragmentTest extends AppTestBase {

    /**
     * Set by start() and read later by shadowOf(host), because the agreement page is started from
     * the hosting activity and not from the application.
     */
    private FragmentHostActivity host;

    /**
     * Builds the host with AboutFragment as its only content, settles the work queued during
     * setup, then gets the fragment back from the fragment_container slot that
     * FragmentHostActivity fills.
     */
    private AboutFragment start() {
        host = Robolectric.buildActivity(FragmentHostActivity.class, FragmentHostActivity.intent(RuntimeEnvironment.getApplication(), AboutFragment.class)).setup().get();
        settle();
        return (AboutFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Every click goes through here so that nextTap comes before it and settle comes after it, so
     * the assertions see what the click set off.
     */
    private void tap(View view) {
        nextTap();
        view.performClick();
        settle();
    }

    @Test
    public void newerVersionIsOfferedAndAgreementsAndVersionDialogOpen() {
        AboutFragment fragment = start();
        assertEquals("1.0.0", fragment.version.getText().toString());
        // The label reads as "new version" because the server's app_version describes 1.1.0 while
        // the local version is 1.0.0.
        assertEquals("发现新版本", fragment.isupdate_app_txt.getText().toString());
        tap(fragment.mView.findViewById(R.id.updateApp));
        // The download intent is read from the application's record of started activities, and it
        // must be a plain ACTION_VIEW of the apk link.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.example/app/app-1.1.0.apk", download.getDataString());

        tap(fragment.rl_version);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog lists the local app version and the API version on two lines.
        assertEquals("App版本：1.0.0\n接口版本：v1", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        // The cancel button is hidden, so submit is the only way out, and a submit click must
        // dismiss the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_cancel).getVisibility());
        dialog.findViewById(R.id.dialog_submit).performClick();
        assertFalse(dialog.isShowing());

        // The user agreement row passes type "2", and that same type ends up in the page URL
        // checked below.
        tap(fragment.mView.findViewById(R.id.userxieyi));
        Intent agreement = shadowOf(host).getNextStartedActivity();
        assertEquals("2", agreement.getStringExtra("type"));
        // Builds the agreement activity from the intent that was actually started, so the test
        // checks the extras end to end.
        AboutAgreementActivity page = Robolectric.buildActivity(AboutAgreementActivity.class, agreement).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.titleBar_title)).getText().toString());
        assertEquals(Url.getInstance().BASE_HTML_URL + "/pages/agreement?type=2", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void sameVersionReadsNoUpdateAndTapDoesNothing() {
        // Lowering the server's version_code to 1 makes it match the local build, so no update is
        // offered.
        server.db.getAsJsonObject("app_version").addProperty("version_code", 1);
        AboutFragment fragment = start();
        assertEquals("暂无更新", fragment.isupdate_app_txt.getText().toString());
        tap(fragment.mView.findViewById(R.id.updateApp));
        // With no update, tapping the row must start no activity at all, so the queue stays empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
