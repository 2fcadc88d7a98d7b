/*
 * Checks Tracker, which fans analytics calls out to its providers and acts as activity lifecycle
 * callbacks. Output is read from what LocalyticsProvider logs under the Localytics tag, so each
 * expected string is one provider call, in order. Counters are held in memory, written to default
 * shared preferences when an activity pauses and read back on resume. Flushing a counter sends it
 * as an event with a count.
 */
package com.calvavel.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.calvavel.app.MyApplication;
import com.calvavel.app.view.MainActivityView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    private Tracker tracker;
    private Activity activity;

    /** Records the lifecycle calls that Tracker forwards; it may bring callbacks of its own. */
    static class RecordingProvider implements Provider {
        final List<String> calls = new ArrayList<String>();
        /**
         * Null by default, which counts as having no callbacks of its own, so Tracker forwards
         * pause and resume to this provider.
         */
        Application.ActivityLifecycleCallbacks callbacks;

        public Application.ActivityLifecycleCallbacks createLifecycleCallbacks(Context context) {
            return callbacks;
        }

        public void registerPush(Activity activity) {
        }

        public void tagScreen(ScreenEvent event) {
        }

        public void sendEvent(Event event) {
        }

        public void pauseActivity(Activity activity) {
            calls.add("pause");
        }

        public void resumeActivity(Activity activity) {
            calls.add("resume");
        }
    }

    @Before
    public void start() throws ProviderException {
        tracker = new Tracker();
        tracker.addProvider(new LocalyticsProvider());
        activity = Robolectric.buildActivity(Activity.class).get();
        // Cleared after setup so that only the log lines of the test body are compared.
        ShadowLog.clear();
    }

    private List<String> localytics() {
        return ShadowLog.getLogsForTag("Localytics").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void appStartAttachesTrackerSoPauseSavesCountersAndLocalyticsSeesLifecycle() {
        // This is the application's own tracker, and the test expects the app start to attach it:
        // pausing the started activity then writes the counter under TsCounter_ plus its name, so
        // opens reads back as 1.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.getAnalytics().incrementCounter("opens");
        ActivityController<MainActivityView> controller = Robolectric.buildActivity(MainActivityView.class).setup();
        controller.pause();

        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("TsCounter_opens", 0));
        assertTrue(localytics().contains("resumed MainActivityView"));
        assertTrue(localytics().contains("paused MainActivityView"));
    }

    @Test
    public void eventsAndScreensFanOutToLocalyticsWithTheirParameters() {
        tracker.trackEvent("Opened");
        tracker.track(new CountEvent("Taps", 7));
        tracker.track(new ValuedEvent("Bought", 99) {
            @Override
            protected void populate(Hashtable params) {
                params.put("sku", "neck");
            }
        });
        tracker.trackScreenByName("Grid");

        // Each line is the event name and its parameter table, with a ValuedEvent's value last:
        // Bought gets sku=neck and then 99.
        assertEquals(List.of("tagEvent Opened {}", "tagEvent Taps {count=7}", "tagEvent Bought {sku=neck} 99",
                "tagScreen Grid"), localytics());
    }

    @Test
    public void countersCountFlushAndReset() {
        assertNull(tracker.getCounter("taps"));
        tracker.incrementCounter("taps");
        assertEquals(Integer.valueOf(1), tracker.getCounter("taps"));
        // 41 plus the next increment gives 42. Flushing sends that as the count and resets the
        // counter to 0. A counter never set flushes as 0 and afterwards exists with 0.
        tracker.setCounter("taps", 41);
        tracker.incrementCounter("taps");
        tracker.flushCounter("taps");
        tracker.flushCounter("never");

        assertEquals(List.of("tagEvent taps {count=42}", "tagEvent never {count=0}"), localytics());
        assertEquals(Integer.valueOf(0), tracker.getCounter("taps"));
        assertEquals(Integer.valueOf(0), tracker.getCounter("never"));
        try {
            tracker.setCounter(null, 1);
            fail("a null counter name is refused");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void pauseSavesCountersThatAnotherTrackersResumeReadsBack() {
        tracker.setCounter("opens", 3);
        tracker.onActivityPaused(activity);

        Tracker next = new Tracker();
        next.setCounter("kept", 5);
        // Resume merges what the earlier pause saved into the counters set before it: opens comes
        // back as 3 while kept keeps 5.
        next.onActivityResumed(activity);
        assertEquals(Integer.valueOf(3), next.getCounter("opens"));
        assertEquals(Integer.valueOf(5), next.getCounter("kept"));
    }

    @Test
    public void onlyProvidersWithoutOwnCallbacksGetPauseAndResume() throws ProviderException {
        RecordingProvider plain = new RecordingProvider();
        tracker.addProvider(plain);
        tracker.onActivityResumed(activity);
        tracker.onActivityPaused(activity);
        assertEquals(List.of("resume", "pause"), plain.calls);

        // Callbacks set after addProvider still stop the forwarding, so the list stays at two
        // entries; the check is made on each forward, not only when the provider is added.
        plain.callbacks = new Tracker();
        tracker.onActivityResumed(activity);
        tracker.onActivityPaused(activity);
        assertEquals(List.of("resume", "pause"), plain.calls);
    }

    @Test
    public void secondProviderOfTheSameClassIsRefused() {
        try {
            // Providers are refused by class, not by instance; the single log line below shows the
            // refused one was never added.
            tracker.addProvider(new LocalyticsProvider());
            fail("a second LocalyticsProvider is refused");
        } catch (ProviderException expected) {
        }
        tracker.trackEvent("Once");
        assertEquals(List.of("tagEvent Once {}"), localytics());
    }
}
