/*
 * Exercises MouseCapture's static state through a Robolectric activity whose content is a single
 * player view. Each test starts capture and advances the paused main looper with idle. It then
 * plays the window manager's grant through grantCapture, feeds events built by event into the
 * decor view with deliver, and checks the readers. The consume readers return the total since the
 * last read and zero it. pollButtons reports edges since the last poll plus held bits, and
 * eventCount keeps counting until stop. Because the state is static, tearDown stops capture and
 * drains the looper so no test sees another's leftovers.
 */
package com.es.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Drives MouseCapture as the Unity player does: start on the player activity, the main looper
 * moved past the start delays, the window manager's capture grant, captured events delivered
 * through the decor view, then the readers a game script calls each frame.
 */
@RunWith(RobolectricTestRunner.class)
public class MouseCaptureTest {

    /**
     * Relative-mouse source: for it the tests put motion in AXIS_X and AXIS_Y, and MouseCapture
     * sums those as deltas.
     */
    private static final int MOUSE = InputDevice.SOURCE_MOUSE_RELATIVE;

    private Activity activity;
    private View player;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new View(activity);
        activity.setContentView(player);
        // Runs the work the content change queued on the main looper, so each test begins from an
        // idle loop.
        idle(0);
    }

    @After
    public void tearDown() {
        // Capture state is static; stopping here and then running any posted release keeps it from
        // leaking into the next test.
        MouseCapture.stop(activity);
        idle(0);
    }

    @Test
    public void startFocusesPlayerViewAndMarksCaptureAfterGrant() {
        // start moves focus to the player view at once, before any delay has run.
        MouseCapture.start(activity);
        assertTrue(player.isFocused());
        idle(100);
        grantCapture(activity);
        // A grant at 100 ms does not mark capture yet; isCaptured turns true only once 250 ms from
        // start have passed with the grant in place.
        assertFalse(MouseCapture.isCaptured());
        idle(150);
        assertTrue(MouseCapture.isCaptured());
        deliver(event(MOUSE, 0, new float[] {1, 0, 0, 0, 0}));
        assertEquals(1, MouseCapture.eventCount());
    }

    @Test
    public void startWithoutGrantMarksCaptureOnlyAtFirstEvent() {
        MouseCapture.start(activity);
        // All of start's delays run out with no grant; a later grant alone does not mark capture,
        // and the first captured event reaching the player does.
        idle(250);
        assertFalse(MouseCapture.isCaptured());
        grantCapture(activity);
        assertFalse(MouseCapture.isCaptured());
        deliver(event(MOUSE, 0, new float[] {1, 0, 0, 0, 0}));
        assertTrue(MouseCapture.isCaptured());
    }

    @Test
    public void startFocusesContentViewWhenItHasNoChildAndIgnoresNullActivity() {
        // A null activity must return without throwing; the fresh activity below has no content
        // view set, so android.R.id.content has no child and start focuses that frame itself.
        MouseCapture.start(null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        MouseCapture.start(activity);
        assertTrue(content.isFocused());
    }

    @Test
    public void mouseMotionSumsHistoryAndCurrentThenZeroes() {
        startAndGrant();
        // Two history samples and one current sample, all on AXIS_X/Y: 1+3+5 gives 9 and 2+4+6
        // gives 12; reading again returns 0 because consuming zeroes.
        deliver(event(MOUSE, 0,
                new float[] {1, 2, 0, 0, 0}, new float[] {3, 4, 0, 0, 0}, new float[] {5, 6, 0, 0, 0}));
        assertEquals(9f, MouseCapture.consumeX(), 0f);
        assertEquals(12f, MouseCapture.consumeY(), 0f);
        assertEquals(0f, MouseCapture.consumeX(), 0f);
        assertEquals(0f, MouseCapture.consumeY(), 0f);
    }

    @Test
    public void otherSourcesSumRelativeAxesOrTakeCurrentXYWhenZero() {
        startAndGrant();
        // Relative axes are nonzero here, so they are summed and the absolute X/Y is ignored:
        // 1+3=4 and -2+-4=-6.
        deliver(event(InputDevice.SOURCE_TOUCHPAD, 0,
                new float[] {50, 60, 1, -2, 0}, new float[] {70, 80, 3, -4, 0}));
        assertEquals(4f, MouseCapture.consumeX(), 0f);
        assertEquals(-6f, MouseCapture.consumeY(), 0f);

        // On a trackball with relative axes all zero, only the current sample's X/Y, 7 and 8, is
        // taken, not the history sum 20+7 and 30+8.
        deliver(event(InputDevice.SOURCE_TRACKBALL, 0,
                new float[] {20, 30, 0, 0, 0}, new float[] {7, 8, 0, 0, 0}));
        assertEquals(7f, MouseCapture.consumeX(), 0f);
        assertEquals(8f, MouseCapture.consumeY(), 0f);

        // A touchpad's X/Y is the finger's absolute position, not motion.
        deliver(event(InputDevice.SOURCE_TOUCHPAD, MotionEvent.BUTTON_PRIMARY,
                new float[] {70, 80, 0, 0, 0}));
        assertEquals(0f, MouseCapture.consumeX(), 0f);
        assertEquals(0f, MouseCapture.consumeY(), 0f);
    }

    @Test
    public void wheelSumsVerticalScrollThenZeroes() {
        startAndGrant();
        // Vertical scroll is summed over history and current, 1+2=3.
        deliver(event(MOUSE, 0, new float[] {0, 0, 0, 0, 1}, new float[] {0, 0, 0, 0, 2}));
        assertEquals(3f, MouseCapture.consumeScroll(), 0f);
        assertEquals(0f, MouseCapture.consumeScroll(), 0f);
    }

    @Test
    public void buttonsReportPressAndReleaseBetweenPollsAndHeldWhileDown() {
        startAndGrant();
        // Press and release both land before one poll, so that poll reports both edges and no held
        // bit; the next poll is empty.
        deliver(event(MOUSE, MotionEvent.BUTTON_PRIMARY, new float[5]));
        deliver(event(MOUSE, 0, new float[5]));
        assertEquals(MouseCapture.BTN_LEFT_DOWN | MouseCapture.BTN_LEFT_UP, MouseCapture.pollButtons());
        assertEquals(0, MouseCapture.pollButtons());

        deliver(event(MOUSE, MotionEvent.BUTTON_PRIMARY, new float[5]));
        // The button is still down at poll time, so LEFT_HELD is added; later polls report only
        // the held bit.
        assertEquals(MouseCapture.BTN_LEFT_DOWN | MouseCapture.BTN_LEFT_HELD, MouseCapture.pollButtons());
        assertEquals(MouseCapture.BTN_LEFT_HELD, MouseCapture.pollButtons());

        // Left goes up while right and middle go down in one event; the expected mask holds
        // RIGHT_HELD but no middle held bit, and the release below reports only RIGHT_UP.
        deliver(event(MOUSE, MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_TERTIARY, new float[5]));
        assertEquals(MouseCapture.BTN_LEFT_UP | MouseCapture.BTN_RIGHT_DOWN
                | MouseCapture.BTN_MIDDLE_DOWN | MouseCapture.BTN_RIGHT_HELD, MouseCapture.pollButtons());
        deliver(event(MOUSE, 0, new float[5]));
        assertEquals(MouseCapture.BTN_RIGHT_UP, MouseCapture.pollButtons());
    }

    @Test
    public void eventCountSurvivesReadsAndOnlyStopResetsIt() {
        startAndGrant();
        deliver(event(MOUSE, 0, new float[] {1, 1, 0, 0, 0}));
        deliver(event(MOUSE, 0, new float[] {1, 1, 0, 0, 0}));
        // Consuming motion and scroll and polling buttons leave eventCount at 2; only stop, even
        // with a null activity, resets it.
        MouseCapture.consumeX();
        MouseCapture.consumeY();
        MouseCapture.consumeScroll();
        MouseCapture.pollButtons();
        assertEquals(2, MouseCapture.eventCount());
        MouseCapture.stop(null);
        assertEquals(0, MouseCapture.eventCount());
    }

    @Test
    public void stopResetsEverythingAndDetachesListener() throws InterruptedException {
        startAndGrant();
        // Motion, a scroll step and a pressed button give every reader something that stop must
        // clear.
        float[] moved = {4, 5, 0, 0, 1};
        deliver(event(MOUSE, MotionEvent.BUTTON_PRIMARY, moved));
        MouseCapture.stop(activity);
        assertFalse(MouseCapture.isCaptured());
        assertEquals(0f, MouseCapture.consumeX(), 0f);
        assertEquals(0f, MouseCapture.consumeY(), 0f);
        assertEquals(0f, MouseCapture.consumeScroll(), 0f);
        assertEquals(0, MouseCapture.pollButtons());
        assertEquals(0, MouseCapture.eventCount());

        idle(0);
        // Once the release has run the listener is detached, so this event neither counts nor
        // marks capture.
        deliver(event(MOUSE, MotionEvent.BUTTON_PRIMARY, moved));
        assertEquals(0, MouseCapture.eventCount());
        assertFalse(MouseCapture.isCaptured());

        // From a game thread the release is posted; an event queued before it still arrives.
        startAndGrant();
        // stop from a non-main thread posts its release to the main looper; the event delivered
        // before idle(0) still arrives, and the release then clears its motion and count.
        Thread game = new Thread(() -> MouseCapture.stop(activity));
        game.start();
        game.join();
        deliver(event(MOUSE, MotionEvent.BUTTON_PRIMARY, moved));
        idle(0);
        assertFalse(MouseCapture.isCaptured());
        assertEquals(0f, MouseCapture.consumeX(), 0f);
        assertEquals(0, MouseCapture.eventCount());

        // A stop before start's delays have run leaves nothing to capture later.
        MouseCapture.start(activity);
        MouseCapture.stop(activity);
        // Stopping right after start means the delayed steps, run here, leave nothing listening,
        // so the later event does not mark capture.
        idle(250);
        deliver(event(MOUSE, 0, moved));
        assertFalse(MouseCapture.isCaptured());
    }

    /**
     * Same timing as the first test: grant at 100 ms, then 150 ms more so start's delays complete
     * with the grant in place.
     */
    private void startAndGrant() {
        MouseCapture.start(activity);
        idle(100);
        grantCapture(activity);
        idle(150);
    }

    /** Plays the window manager, which Robolectric lacks: grants pointer capture to the window. */
    static void grantCapture(Activity activity) {
        // dispatchPointerCaptureChanged is a hidden method of the decor view's ViewRootImpl and is
        // reached by reflection; idle(0) then runs any message the call queued, so the views learn
        // of the grant.
        Object viewRoot = activity.getWindow().getDecorView().getViewRootImpl();
        ReflectionHelpers.callInstanceMethod(viewRoot, "dispatchPointerCaptureChanged",
                ClassParameter.from(boolean.class, true));
        idle(0);
    }

    private void deliver(MotionEvent event) {
        // Captured events enter through the decor view, which routes them to the view holding
        // capture; the event is recycled afterwards because obtain took it from the pool.
        activity.getWindow().getDecorView().dispatchCapturedPointerEvent(event);
        event.recycle();
    }

    static void idle(long millis) {
        // The main looper is paused under Robolectric; this advances its clock by millis and runs
        // the tasks due by then, so idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * One event from samples of {x, y, relative x, relative y, vertical scroll}: the last is the
     * current sample, the ones before it its history.
     */
    static MotionEvent event(int source, int buttons, float[]... samples) {
        // One mouse pointer is shared by every sample.
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
        properties[0].toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent event = null;
        for (int i = 0; i < samples.length; i++) {
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
            coords[0].setAxisValue(MotionEvent.AXIS_X, samples[i][0]);
            coords[0].setAxisValue(MotionEvent.AXIS_Y, samples[i][1]);
            coords[0].setAxisValue(MotionEvent.AXIS_RELATIVE_X, samples[i][2]);
            coords[0].setAxisValue(MotionEvent.AXIS_RELATIVE_Y, samples[i][3]);
            coords[0].setAxisValue(MotionEvent.AXIS_VSCROLL, samples[i][4]);
            if (event == null) {
                // The first sample creates the event; each later one is added with addBatch, which
                // moves the previous current sample into history, so the last sample ends up
                // current.
                event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, properties, coords,
                        0, buttons, 1f, 1f, 0, 0, source, 0);
            } else {
                event.addBatch(i, coords, 0);
            }
        }
        return event;
    }
}
