/*
 * Captures a hardware mouse on the Activity's content view and turns each captured motion event
 * into running totals that another thread reads and clears. start works on the UI thread: it
 * focuses the content view's first child, requests pointer capture on the focused view 100 ms
 * later, and 150 ms after that marks capture active if the view holds it. The captured-pointer
 * listener sums each event's motion (historical samples included) and vertical scroll, then hands
 * them with the button state to accumulate, which adds them under one lock and counts presses and
 * releases. Readers call the consume methods and pollButtons, which return what built up since
 * their last call and clear it. stop releases capture and zeros every total.
 */
package com.es.input;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * All state is static, so every caller shares one target view and one set of totals.
 */
public class MouseCapture {

    /**
     * Bits of the mask pollButtons returns: the DOWN and UP bits mean at least one press or
     * release since the last poll, the HELD bits give the button state of the latest event.
     */
    public static final int BTN_LEFT_DOWN = 1 << 0;
    public static final int BTN_LEFT_UP = 1 << 1;
    public static final int BTN_RIGHT_DOWN = 1 << 2;
    public static final int BTN_RIGHT_UP = 1 << 3;
    public static final int BTN_LEFT_HELD = 1 << 4;
    public static final int BTN_RIGHT_HELD = 1 << 5;
    public static final int BTN_MIDDLE_DOWN = 1 << 6;

    /**
     * Volatile so isCaptured can read it from any thread without the lock; set by accumulate and
     * by start's delayed check, cleared by stop.
     */
    private static volatile boolean sCaptured;

    /**
     * Motion and scroll summed since the last consume call; each consume method clears only its
     * own total.
     */
    private static float sDx;
    private static float sDy;
    private static float sScroll;
    /**
     * Events seen since the last stop; only stop clears it.
     */
    private static int sCount;
    /**
     * Button state of the latest event, compared with the next event's state to find presses and
     * releases.
     */
    private static int sPrevButtons;
    /**
     * Press and release counts since the last pollButtons.
     */
    private static int sLeftDown;
    private static int sLeftUp;
    private static int sRightDown;
    private static int sRightUp;
    private static int sMiddleDown;

    /**
     * Guards every accumulator and counter above.
     */
    private static final Object sLock = new Object();
    /**
     * View holding the listener and the capture, written only on the UI thread.
     */
    private static View sTarget;
    /**
     * stop clears every callback pending on this handler, including start's delayed steps.
     */
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private static final View.OnCapturedPointerListener sListener =
            new View.OnCapturedPointerListener() {
                @Override
                public boolean onCapturedPointer(View view, MotionEvent event) {
                    // For a mouse source the captured X and Y already hold relative motion; other
                    // sources report motion on the relative axes.
                    boolean mouse = (event.getSource() & InputDevice.SOURCE_MOUSE)
                            == InputDevice.SOURCE_MOUSE
                            || (event.getSource() & InputDevice.SOURCE_MOUSE_RELATIVE)
                            == InputDevice.SOURCE_MOUSE_RELATIVE;
                    float x, y;
                    // Historical samples are moves batched into this event, so they are added to
                    // the current one: history X of 3 and 4 with a current X of 5 gives x = 12.
                    int hist = event.getHistorySize();
                    if (mouse) {
                        float ax = 0f, ay = 0f;
                        for (int i = 0; i < hist; i++) {
                            ax += event.getHistoricalX(i);
                            ay += event.getHistoricalY(i);
                        }
                        x = ax + event.getX();
                        y = ay + event.getY();
                    } else {
                        float ax = 0f, ay = 0f;
                        for (int i = 0; i < hist; i++) {
                            ax += event.getHistoricalAxisValue(
                                    MotionEvent.AXIS_RELATIVE_X, i);
                            ay += event.getHistoricalAxisValue(
                                    MotionEvent.AXIS_RELATIVE_Y, i);
                        }
                        x = ax + event.getAxisValue(MotionEvent.AXIS_RELATIVE_X);
                        y = ay + event.getAxisValue(MotionEvent.AXIS_RELATIVE_Y);
                    }
                    // The current sample's X/Y is used when the summed motion is exactly zero;
                    // historical samples are not added in that case. Absolute sources (a touchpad)
                    // are left at zero, as their X/Y is a position and not motion.
                    if (x == 0f && y == 0f
                            && (event.getSource() & InputDevice.SOURCE_CLASS_POSITION) == 0) {
                        x = event.getX();
                        y = event.getY();
                    }
                    // Scroll is summed over history and the current sample the same way.
                    float aScroll = 0f;
                    for (int i = 0; i < hist; i++) {
                        aScroll += event.getHistoricalAxisValue(MotionEvent.AXIS_VSCROLL, i);
                    }
                    float scroll = aScroll + event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                    accumulate(x, y, scroll, event.getButtonState());
                    // Returning true marks the event as handled.
                    return true;
                }
            };

    /**
     * A null activity does nothing; view calls are run on the UI thread, and any Throwable leaves
     * capture not started with no report.
     */
    public static void start(final Activity activity) {
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    View unityView = resolveUnityView(activity);
                    if (unityView != null) {
                        // Pointer capture goes to a focused view, so the view is made focusable in
                        // touch mode before focus is requested.
                        unityView.setFocusableInTouchMode(true);
                        unityView.requestFocus();
                    }
                    // Capture is requested on the focused view, checked after the focus request
                    // above. If nothing is focused, the Unity view is used.
                    sMain.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                View focused = activity.getCurrentFocus();
                                if (focused == null) focused = resolveUnityView(activity);
                                if (focused == null) return;
                                // The listener is installed before the request so no captured
                                // event arrives unhandled.
                                sTarget = focused;
                                sTarget.setOnCapturedPointerListener(sListener);
                                sTarget.requestPointerCapture();

                                sMain.postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            // If capture was not granted, sCaptured keeps its
                                            // value; a captured event also sets it in accumulate.
                                            if (sTarget != null && sTarget.hasPointerCapture()) sCaptured = true;
                                        } catch (Throwable ignored) {}
                                    }
                                }, 150);
                            } catch (Throwable ignored) {}
                        }
                    }, 100);
                } catch (Throwable ignored) {}
            }
        });
    }
    /**
     * With a null activity only the totals are reset and the view is left alone.
     */
    public static void stop(Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // Drops start's pending steps, so that they request no capture after this.
                        sMain.removeCallbacksAndMessages(null);
                        if (sTarget != null) {
                            sTarget.releasePointerCapture();
                            sTarget.setOnCapturedPointerListener(null);
                            sTarget = null;
                            // Resets again what events queued before the release accumulated.
                            stop(null);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            });
        }
        // The reset runs at once on the calling thread; the release, posted to the UI thread,
        // resets once more after it.
        sCaptured = false;
        synchronized (sLock) {
            sDx = 0;
            sDy = 0;
            sScroll = 0;
            sCount = 0;
            sPrevButtons = 0;
            sLeftDown = sLeftUp = sRightDown = sRightUp = sMiddleDown = 0;
        }
    }

    /**
     * True from start's check or the first captured event until stop.
     */
    public static boolean isCaptured() {
        return sCaptured;
    }

    /**
     * Returns the motion summed since the previous call and zeroes it, so each movement is
     * reported once.
     */
    public static float consumeX() {
        synchronized (sLock) {
            float v = sDx;
            sDx = 0f;
            return v;
        }
    }

    public static float consumeY() {
        synchronized (sLock) {
            float v = sDy;
            sDy = 0f;
            return v;
        }
    }

    /**
     * Not cleared by any consume or poll call.
     */
    public static int eventCount() {
        synchronized (sLock) {
            return sCount;
        }
    }

    /**
     * sCaptured is set before the lock, as the volatile needs none.
     */
    static void accumulate(float dx, float dy, float scroll, int buttons) {
        sCaptured = true;
        synchronized (sLock) {
            sDx += dx;
            sDy += dy;
            sScroll += scroll;
            sCount++;
            // Buttons pressed / released since the previous event
            int gained = ~sPrevButtons & buttons;
            int lost = sPrevButtons & ~buttons;
            // Example: previous state PRIMARY, new state SECONDARY gives gained = SECONDARY and
            // lost = PRIMARY, so left-up and right-down each count one.
            if ((gained & MotionEvent.BUTTON_PRIMARY) != 0) sLeftDown++;
            if ((lost & MotionEvent.BUTTON_PRIMARY) != 0) sLeftUp++;
            if ((gained & MotionEvent.BUTTON_SECONDARY) != 0) sRightDown++;
            if ((lost & MotionEvent.BUTTON_SECONDARY) != 0) sRightUp++;
            if ((gained & MotionEvent.BUTTON_TERTIARY) != 0) sMiddleDown++;
            // Edges are found only between events, so a press and release inside one event's span
            // is not seen.
            sPrevButtons = buttons;
        }
    }

    public static float consumeScroll() {
        synchronized (sLock) {
            float v = sScroll;
            sScroll = 0f;
            return v;
        }
    }

    /**
     * Counts collapse to one bit each, so two left clicks between polls read as one: LEFT_DOWN |
     * LEFT_UP with no LEFT_HELD. A middle release has no bit.
     */
    public static int pollButtons() {
        synchronized (sLock) {
            int bits = 0;
            if (sLeftDown > 0) bits |= BTN_LEFT_DOWN;
            if (sLeftUp > 0) bits |= BTN_LEFT_UP;
            if (sRightDown > 0) bits |= BTN_RIGHT_DOWN;
            if (sRightUp > 0) bits |= BTN_RIGHT_UP;
            if (sMiddleDown > 0) bits |= BTN_MIDDLE_DOWN;
            if ((sPrevButtons & MotionEvent.BUTTON_PRIMARY) != 0) bits |= BTN_LEFT_HELD;
            if ((sPrevButtons & MotionEvent.BUTTON_SECONDARY) != 0) bits |= BTN_RIGHT_HELD;
            sLeftDown = sLeftUp = sRightDown = sRightUp = sMiddleDown = 0;
            return bits;
        }
    }

    /**
     * Returns the content view's first child, or the content view itself when it has no children
     * or is not a ViewGroup, or null if there is no content view.
     */
    private static View resolveUnityView(Activity activity) {
        View root = activity.findViewById(android.R.id.content);
        if (root instanceof ViewGroup && ((ViewGroup) root).getChildCount() > 0) {
            return ((ViewGroup) root).getChildAt(0);
        }
        return root;
    }
}
