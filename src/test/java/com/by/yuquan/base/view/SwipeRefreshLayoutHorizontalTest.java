/*
 * Checks that SwipeRefreshLayoutHorizontal leaves sideways drags to its child and intercepts
 * downward pulls.
 */
package com.by.yuquan.base.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.by.yuquan.app.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SwipeRefreshLayoutHorizontalTest extends AppTestBase {

    private boolean drag(SwipeRefreshLayoutHorizontal layout, float toX, float toY) {
        // Sends a down at (100,100), then one move 10 ms later, and returns whether the move was
        // intercepted.
        layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        return layout.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
    }

    @Test
    public void leavesHorizontalDragsToChildrenAndTakesPullsDown() {
        SwipeRefreshLayoutHorizontal layout = new SwipeRefreshLayoutHorizontal(RuntimeEnvironment.getApplication(), null);
        // SwipeRefreshLayout acts on its child view, so one is added before any touch.
        layout.addView(new View(RuntimeEnvironment.getApplication()));
        // A move of 200 right and 40 down is mostly sideways and is left to the child. A move of
        // 10 right and 200 down is taken as a pull.
        assertFalse(drag(layout, 300, 140));
        assertTrue(drag(layout, 110, 300));
    }
}
