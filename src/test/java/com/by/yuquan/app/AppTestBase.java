package com.by.yuquan.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.app.service.BaseService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.Url;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Runs each test against the stub server, started in-process on a free loopback port and reset
 * to its seed before each test; the app is pointed at it through the Url fields that
 * SettingIpActivity sets.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        server.reset();
        // Robolectric's clock starts again with each test; so does the tap guard.
        Field lastClickTime = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, -1000);
        // A bound click at the end of the last test leaves ButterKnife's debouncer shut.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Url.getInstance().BASEURL = server.url();
        Url.getInstance().BASE_HTML_URL = server.url() + "/dist/#";
        Url.getInstance().setAttributeValue();
    }

    /** Waits for the service requests under way, then runs what they posted to the main thread. */
    public static void settle() {
        // A request just handed to the pool may not count as active yet: the pool must stay idle
        // over three looks in a row.
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = BaseService.EXECUTOR.getActiveCount() > 0 || !BaseService.EXECUTOR.getQueue().isEmpty();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (quiet < 3) {
            throw new AssertionError("requests still running");
        }
    }

    /** Pulls the layout down as a person does to reload: its refresh listener runs. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        settle();
    }

    /** The tab of a SlidingTabLayout at position. */
    public static TextView tabView(SlidingTabLayout tabs, int position) {
        return (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    /** Settles until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("condition never held");
    }

    /** Moves the clock on so that ClickUtils.isFastClick() takes the next tap. */
    public static void nextTap() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }
}
