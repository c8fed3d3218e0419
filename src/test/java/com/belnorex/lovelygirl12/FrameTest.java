/*
 * Checks how BaseTask routes each kind of answer to its hooks, and how BaseActivity tracks open
 * screens. run fires an anonymous task at a chosen path and records which hooks ran, in order,
 * until doAfter. The second test opens several screens, then checks lookup and clearing, passing a
 * login result back to a caller, toasts and the loading dialog.
 */
package com.belnorex.lovelygirl12;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.dialog.CustomProgressDlg;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.lovelygirl12.activity.MainActivity;
import com.belnorex.lovelygirl12.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** BaseTask's branches, and the screen bookkeeping in BaseActivity. */
public class FrameTest extends AppTestBase {
    /**
     * Reset at the start of each run, so each assertion sees one request's hooks only.
     */
    private final StringBuilder calls = new StringBuilder();

    /**
     * throwInSuccess makes doSuccess throw after it records, to show that the exception is routed
     * to doFail.
     */
    private void run(final String url, final boolean throwInSuccess) throws Exception {
        calls.setLength(0);
        new BaseTask() {
            public String getUrl() { return url; }
            public void doSuccess(ViewResult r, String tips) throws Exception {
                calls.append("success ");
                if (throwInSuccess) throw new Exception("boom");
            }
            public void doFail(ViewResult r, String msg) { calls.append("fail ").append(r != null).append(' ').append(msg).append(' '); }
            public void doAfter() { calls.append("after"); }
            public void doLogin() { calls.append("login "); }
        }.request(OkHttpUtils.post());
        // Every path ends in doAfter, so waiting for "after" waits for the whole request.
        waitFor(() -> calls.toString().endsWith("after"));
    }

    @Test
    public void taskAnswersLoginFailureAndErrorsInSuccess() throws Exception {
        // Collecting with no signed-in user gets a login answer, so only doLogin and doAfter run.
        run(BaseService.ALBUM_COLLECT, false);
        assertEquals("login after", calls.toString());
        run(BaseService.SEARCH_HOT, true);
        // The exception thrown in doSuccess reaches doFail with a non-null result and its own
        // message.
        assertEquals("success fail true boom after", calls.toString());
        run("no/such/path", false);
        // An unknown path gives an HTTP 404, which becomes a server-error message carrying the
        // status code.
        assertEquals("fail true 服务器异常：404 after", calls.toString());
        server.stop();
        // With the server stopped the connection fails, and doFail gets the network-error message.
        run(BaseService.SEARCH_HOT, false);
        assertEquals("fail true 网络异常，请稍后重试 after", calls.toString());
    }

    @Test
    public void screensAreCachedClearedAndToldOfLogin() throws Exception {
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getActivity returns the earliest open screen of the class, here second and not third.
        assertSame(second, BaseActivity.getActivity(MainActivity.class));
        // The match includes subclasses, so Activity.class finds the first screen opened.
        assertSame(first, BaseActivity.getActivity(Activity.class));
        // Every tracked screen but third is finished and dropped from the cache.
        BaseActivity.clearAllExcept(third);
        assertTrue(first.isFinishing() && second.isFinishing() && !third.isFinishing());
        assertSame(third, BaseActivity.getActivity(BaseActivity.class));
        BaseActivity.clearAll();
        assertTrue(third.isFinishing());
        // After clearAll nothing is tracked, so even BaseActivity.class finds nothing.
        assertNull(BaseActivity.getActivity(BaseActivity.class));

        MainActivity caller = Robolectric.buildActivity(MainActivity.class).setup().get();
        // goBackResultFinish on the callee sets a result that, once delivered, runs the caller's
        // loginCallBack.
        caller.loginCallBack = () -> calls.append("loginSuccess");
        Intent login = new Intent(caller, SearchActivity.class);
        caller.startActivityForResult(login, 7);
        SearchActivity callee = Robolectric.buildActivity(SearchActivity.class, login).setup().get();
        callee.goBackResultFinish();
        shadowOf(caller).receiveResult(login, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        assertEquals("loginSuccess", calls.toString());

        caller.showShortToast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        caller.showLoadingDialog(caller);
        // showLoadingDialog shows a CustomProgressDlg, and dismissLoadingDialog hides that same
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomProgressDlg && ShadowDialog.getLatestDialog().isShowing());
        caller.dismissLoadingDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
