/*
 * Runs one scripted session and prints a frame after each step: start and its delays, a grant,
 * four captured events from a relative mouse, then stop. Each frame consumes motion and scroll and
 * polls buttons, so a line shows only what arrived since the line before. The event count keeps
 * growing until stop resets it.
 */
package com.es.input;

import android.app.Activity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Stands in for the Unity player, which is not part of this project: it plays the host's part
 * under Robolectric, calls MouseCapture as a game script does, and prints what each frame reads.
 * Run it with {@code mvn -q test -Dtest=UnityPlayerExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerExample {

    private Activity activity;

    @Test
    public void play() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new View(activity));
        MouseCapture.start(activity);
        // Moves past start's delays without a grant, so this frame reads captured=false.
        MouseCaptureTest.idle(250);
        frame("started, no grant yet");

        // The window manager grants capture, as a device would.
        MouseCaptureTest.grantCapture(activity);

        // Samples of {x, y, relative x, relative y, wheel}, the last one current.
        deliver("mouse moved right and down", 0, new float[] {3, 1, 0, 0, 0}, new float[] {4, 2, 0, 0, 0});
        deliver("wheel turned up", 0, new float[] {0, 0, 0, 0, 1});
        // The frame after the press reads left down and held; the frame after the release reads
        // left up.
        deliver("left pressed", MotionEvent.BUTTON_PRIMARY, new float[5]);
        deliver("left released", 0, new float[5]);

        MouseCapture.stop(activity);
        // Runs whatever stop queued on the main looper before the last frame reads the cleared
        // state.
        MouseCaptureTest.idle(0);
        frame("stopped");
    }

    private void deliver(String what, int buttons, float[]... samples) {
        MotionEvent event = MouseCaptureTest.event(InputDevice.SOURCE_MOUSE_RELATIVE, buttons, samples);
        activity.getWindow().getDecorView().dispatchCapturedPointerEvent(event);
        event.recycle();
        frame(what);
    }

    /** One game frame: what a script reads from MouseCapture. */
    private static void frame(String what) {
        // Buttons print as two hex digits of the bit mask.
        System.out.printf("%-28s captured=%b x=%.1f y=%.1f scroll=%.1f buttons=0x%02x events=%d%n", what,
                MouseCapture.isCaptured(), MouseCapture.consumeX(), MouseCapture.consumeY(),
                MouseCapture.consumeScroll(), MouseCapture.pollButtons(), MouseCapture.eventCount());
    }
}
