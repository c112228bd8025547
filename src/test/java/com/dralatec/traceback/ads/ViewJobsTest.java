package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dralatec.traceback.FrameListener;
import com.dralatec.traceback.IAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The SDK's view-side jobs whose paths meet no hidden string: foreground tracking, the frame loop,
 * the listener wrappers and the view finder.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewJobsTest {

    private final List<String> events = new ArrayList<>();

    private final AppStateListener recorder = new ActivityLifecycleBase() {
        @Override
        public void onAppSentToBackground(Activity activity) {
            events.add("background " + activity);
        }

        @Override
        public void onAppReturnedToForeground(Activity activity) {
            events.add("foreground " + activity);
        }
    };

    /**
     * Robolectric keeps statics between tests: each test starts with new singletons. Frames come
     * at the choreographer's pace as the clock moves (a loop that always asks for the next frame
     * never lets an unpaused choreographer idle).
     */
    @Before
    public void freshSingletons() throws Exception {
        ShadowChoreographer.setPaused(true);
        for (Class<?> c : new Class<?>[]{ForegroundTracker.class, FrameDispatcher.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Leaves no frame loop behind: the choreographer outlives the test. */
    @After
    public void stopFrameLoop() {
        ForegroundTracker.getInstance().onBackground();
        frames(1);
    }

    /** Activities are driven before the tracker starts: its lifecycle callbacks decode a hidden string. */
    private static ForegroundTracker trackerWith(Activity activity) {
        ForegroundTracker tracker = ForegroundTracker.getInstance();
        tracker.initialize(RuntimeEnvironment.getApplication(), activity);
        return tracker;
    }

    /** The frame loop as the SDK's start sets it up. */
    private static FrameDispatcher frameDispatcher() {
        trackerWith(null);
        FrameDispatcher.getInstance().registerLifecycle();
        return FrameDispatcher.getInstance();
    }

    private static void frames(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
    }

    // What the ForegroundMonitor reports reaches the observers with the current activity.
    @Test
    public void foregroundTrackerTellsObserversWhenTheAppLeavesAndReturns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ForegroundTracker tracker = trackerWith(activity);
        tracker.addObserver(recorder);

        assertTrue(tracker.isInForeground());
        assertSame(activity, tracker.getCurrentActivity());
        tracker.onBackground();
        tracker.onForeground();
        assertEquals(Arrays.asList("background " + activity, "foreground " + activity), events);

        tracker.removeObserver(recorder);
        tracker.onBackground();
        assertEquals(2, events.size());
    }

    @Test
    public void foregroundTrackerBeforeAndAfterInitialize() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        ForegroundTracker tracker = ForegroundTracker.getInstance();
        tracker.addObserver(recorder);
        // No listener yet: a report goes nowhere, and nothing is known.
        tracker.onBackground();
        tracker.onForeground();
        assertTrue(events.isEmpty());
        assertNull(tracker.getCurrentActivity());
        assertFalse(tracker.isInForeground());

        // Started without an activity: the first report still reaches the observers.
        tracker.initialize(RuntimeEnvironment.getApplication(), null);
        assertFalse(tracker.isInForeground());
        tracker.onBackground();
        assertEquals(Arrays.asList("background null"), events);

        // A second initialize changes nothing.
        tracker.initialize(RuntimeEnvironment.getApplication(), other);
        assertNull(tracker.getCurrentActivity());
    }

    // A frame listener is called once per frame until it is removed.
    @Test
    public void frameListenerIsCalledOncePerFrameUntilRemoved() {
        int[] count = {0};
        FrameListener listener = () -> count[0]++;
        FrameDispatcher dispatcher = frameDispatcher();
        dispatcher.addFrameListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count[0]);
        frames(3);
        assertEquals(4, count[0]);

        dispatcher.removeFrameListener(listener);
        frames(3);
        assertEquals(4, count[0]);
    }

    @Test
    public void frameLoopStopsInBackgroundAndRestartsInForeground() {
        FrameDispatcher dispatcher = frameDispatcher();
        ForegroundTracker tracker = ForegroundTracker.getInstance();
        int[] count = {0};
        dispatcher.addFrameListener(() -> count[0]++);
        frames(2);
        int running = count[0];

        tracker.onBackground();
        frames(3);
        assertEquals(running, count[0]);

        tracker.onForeground();
        frames(3);
        int back = count[0];
        frames(3);
        assertEquals(back + 3, count[0]);

        // Out and back within one frame: still one call per frame.
        tracker.onBackground();
        tracker.onForeground();
        frames(1);
        back = count[0];
        frames(3);
        assertEquals(back + 3, count[0]);
    }

    // A wrapped listener runs the handler first, then the app's own listener, with the same arguments.
    @Test
    public void clickWrapperRunsHandlerThenTheOriginalListener() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new ClickListenerWrapper(
                v -> events.add("app " + (v == button)),
                (wrapper, v) -> events.add("handler " + (v == button) + " " + (wrapper.getValue() != null))));

        assertTrue(button.performClick());
        assertEquals(Arrays.asList("handler true true", "app true"), events);
    }

    @Test
    public void wrappersPassTheEventOnAndAnswerWithTheOriginalsResult() {
        MediaPlayer player = new MediaPlayer();
        View view = new View(RuntimeEnvironment.getApplication());
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 2, 0);

        // The handler's answer is ignored; without an original the answer is false.
        TouchListenerWrapper.TouchHandler touchHandler = (w, v, e) -> {
            events.add("touch " + (e == down));
            return false;
        };
        assertTrue(new TouchListenerWrapper((v, e) -> true, touchHandler).onTouch(view, down));
        assertFalse(new TouchListenerWrapper(null, (w, v, e) -> events.add("touch alone")).onTouch(view, down));
        InfoListenerWrapper.InfoHandler infoHandler = (w, p, what, extra) -> events.add("info " + what + " " + extra);
        assertTrue(new InfoListenerWrapper((p, what, extra) -> p == player && what == 3, infoHandler).onInfo(player, 3, 7));
        assertFalse(new InfoListenerWrapper(null, infoHandler).onInfo(player, 4, 0));

        // Media events reach handler and original with the same player, the original optional.
        new PreparedListenerWrapper(p -> events.add("app prepared " + (p == player)),
                (w, p) -> events.add("prepared " + (p == player))).onPrepared(player);
        new CompletionListenerWrapper(p -> events.add("app completed " + (p == player)),
                (w, p) -> events.add("completed " + (p == player))).onCompletion(player);
        new SeekCompleteListenerWrapper(null, (w, p) -> events.add("seeked " + (p == player))).onSeekComplete(player);
        new ClickListenerWrapper(null, (w, v) -> events.add("click alone")).onClick(view);

        assertEquals(Arrays.asList("touch true", "touch alone", "info 3 7", "info 4 0",
                "prepared true", "app prepared true", "completed true", "app completed true",
                "seeked true", "click alone"), events);
    }

    // Display tracking of an ad whose web views aren't there yet: its view's layout changes are
    // watched, by one listener however often the ad is displayed.
    @Test
    public void adDisplayedTwiceIsWatchedByOneLayoutListener() {
        View adView = new View(RuntimeEnvironment.getApplication());
        AbstractWebAdListener<String> adListener = new AbstractWebAdListener<String>() {
            @Override
            void collectWebViews(String ad, List<WebView> webViews) {
                events.add("look " + ad);
            }

            @Override
            WebViewAdapter createTracker() {
                return new WebViewAdapter<String>() {
                    @Override
                    String createAdData(WebView webView) {
                        return null;
                    }
                };
            }

            @Override
            IAdListener<WebView, String> getDelegate() {
                return null;
            }

            @Override
            View getViewFor(String ad) {
                return adView;
            }
        };
        adListener.setConfig(adListener.new Config().setWebViewEnabled(true));
        for (int i = 0; i < 2; i++) {
            try {
                adListener.trackEvent("banner", "unit");
            } catch (Throwable hiddenString) {
                // the display report that follows decodes a hidden string (README.md)
            }
        }
        events.clear();

        adView.layout(0, 0, 10, 10);
        assertEquals(Arrays.asList("look banner"), events);
    }

    // The views of a class anywhere in an activity's window, in tree order.
    @Test
    public void viewFinderCollectsTheViewsOfAClassInAnActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EditText first = new EditText(activity);
        LinearLayout group = new LinearLayout(activity);
        EditText nested = new EditText(activity);
        group.addView(nested);
        root.addView(first);
        root.addView(new Button(activity));
        root.addView(group);
        activity.setContentView(root);

        List<EditText> found = new ArrayList<>();
        ViewFinder.collectActivityViews(activity, EditText.class, false, null, found);
        assertEquals(Arrays.asList(first, nested), found);
        assertSame(activity, ViewFinder.getActivity(nested));
    }

    @Test
    public void viewFinderRules() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        FrameLayout outer = new FrameLayout(activity);
        FrameLayout inner = new FrameLayout(activity);
        FrameLayout other = new FrameLayout(activity);
        outer.setId(1);
        inner.setId(2);
        other.setId(3);
        outer.addView(inner);
        root.addView(outer);
        root.addView(other);
        List<Integer> ids = Arrays.asList(1, 2);

        // Matches are searched inside only on request; the id list filters; firstOnly stops at one.
        List<FrameLayout> found = new ArrayList<>();
        ViewFinder.collectViews(root, FrameLayout.class, false, false, ids, found);
        assertEquals(Arrays.asList(outer), found);
        found.clear();
        ViewFinder.collectViews(root, FrameLayout.class, false, true, ids, found);
        assertEquals(Arrays.asList(outer, inner), found);
        found.clear();
        ViewFinder.collectViews(root, FrameLayout.class, true, true, null, found);
        assertEquals(Arrays.asList(outer), found);
        found.clear();
        ViewFinder.collectChildViews(root, FrameLayout.class, "android.widget.Linear", false, true, null, found);
        assertTrue(found.isEmpty());

        // An id hint that is missing falls back to the window search.
        activity.setContentView(root);
        ViewFinder.collectActivityViewsById(activity, FrameLayout.class, 99, null, true, false, Arrays.asList(3), found);
        assertEquals(Arrays.asList(other), found);

        // The activity is found through context wrappers; a view of the application has none.
        assertSame(activity, ViewFinder.getActivity(new View(new ContextThemeWrapper(activity, 0))));
        assertNull(ViewFinder.getActivity(new View(RuntimeEnvironment.getApplication())));
        assertNull(ViewFinder.getActivity(null));
    }
}
