/*
 * Checks that WorkConstraintsTracker reports each WorkSpec as met or not met, and reports again
 * when battery, storage or network state changes. Each test clears the process-wide Trackers
 * through reflection, then builds a tracker whose callback records the latest result for each id
 * in a sorted map. It hands the tracker specs through replace and drives device state with
 * broadcasts or Robolectric's connectivity shadow. It then idles the main looper so the trackers'
 * listeners run before an assertion. Assertions compare the map's toString, so expected strings
 * list every reported id in alphabetical order.
 */
package workconstraints;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import config.Configuration;
import model.WorkSpec;
import trackers.Trackers;
import work.NetworkType;

@RunWith(RobolectricTestRunner.class)
public class WorkConstraintsTrackerTest {
    // The last report for each id: true met, false not met.
    private final TreeMap<String, Boolean> reported = new TreeMap<>();
    private Application app;
    private WorkConstraintsTracker tracker;

    @Before
    public void setUp() throws Exception {
        // Trackers is one per process: each test gets fresh trackers on its own application.
        Field instance = Trackers.class.getDeclaredField("sInstance");
        // The field is private, so it must be made accessible before set.
        instance.setAccessible(true);
        // A null receiver works only because the field is static; if the field is renamed,
        // getDeclaredField throws and every test fails in setUp.
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        tracker = new WorkConstraintsTracker(app, new Configuration(), new WorkConstraintsCallback() {
            @Override
            public void onAllConstraintsMet(List<String> ids) {
                // Later reports overwrite earlier ones, so the map holds only the latest state for
                // each id; an id never reported is absent from the string.
                ids.forEach(id -> reported.put(id, true));
            }

            @Override
            public void onAllConstraintsNotMet(List<String> ids) {
                ids.forEach(id -> reported.put(id, false));
            }
        });
    }

    /**
     * Builds a spec that asks only for the given battery and storage constraints; no network type
     * is set.
     */
    private static WorkSpec spec(String id, boolean charging, boolean batteryNotLow, boolean storageNotLow) {
        WorkSpec spec = new WorkSpec(id);
        spec.constraints.requiresCharging = charging;
        spec.constraints.requiresBatteryNotLow = batteryNotLow;
        spec.constraints.requiresStorageNotLow = storageNotLow;
        return spec;
    }

    /**
     * Builds a spec whose only constraint set here is the network type.
     */
    private static WorkSpec spec(String id, NetworkType type) {
        WorkSpec spec = new WorkSpec(id);
        spec.constraints.requiredNetworkType = type;
        return spec;
    }

    /**
     * Receivers run only when the main looper is idled, so without idle() the assertion after a
     * send would still see the old state.
     */
    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The whole map is compared, so an unexpected id or a missing report also fails.
     */
    private void assertReported(String expected) {
        assertEquals(expected, reported.toString());
    }

    @Test
    public void batterySpecsFollowChargerAndLevel() {
        // Plugged in at 10%: the first state comes from the sticky battery broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_LEVEL, 10)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        // The sticky intent is plugged AC at level 10 of scale 100, so 10%: charging is met and
        // battery-not-low is not, so "both" fails.
        tracker.replace(Arrays.asList(spec("both", true, true, false), spec("charging", true, false, false),
                spec("notLow", false, true, false)));
        assertReported("{both=false, charging=true, notLow=false}");

        // Unplugging clears charging; "both" stays false because the battery is still low.
        send(Intent.ACTION_POWER_DISCONNECTED);
        assertReported("{both=false, charging=false, notLow=false}");
        // With the battery okay, only notLow changes, since the charger is still out.
        send(Intent.ACTION_BATTERY_OKAY);
        assertReported("{both=false, charging=false, notLow=true}");
        // Charging and not-low are now both met, so all three specs are met.
        send(Intent.ACTION_POWER_CONNECTED);
        assertReported("{both=true, charging=true, notLow=true}");
        // A low battery fails notLow and "both", while charging alone stays met.
        send(Intent.ACTION_BATTERY_LOW);
        assertReported("{both=false, charging=true, notLow=false}");
    }

    @Test
    public void storageSpecFollowsStorageBroadcastsAndUnknownChargerIsNotMet() {
        // No storage or battery broadcast yet: storage counts as not low, the charger as unknown.
        tracker.replace(Arrays.asList(spec("storage", false, false, true),
                spec("charged", true, false, true)));
        // "charged" also needs charging, which is unknown with no battery broadcast, so it is not
        // met even though storage is fine.
        assertReported("{charged=false, storage=true}");

        send(Intent.ACTION_DEVICE_STORAGE_LOW);
        // A low storage fails both specs, since both require storage not low.
        assertReported("{charged=false, storage=false}");
        send(Intent.ACTION_POWER_CONNECTED);
        // The charger is now known, but "charged" stays not met while storage is still low.
        assertReported("{charged=false, storage=false}");
        send(Intent.ACTION_DEVICE_STORAGE_OK);
        // Storage and charger are both met, so "charged" is met.
        assertReported("{charged=true, storage=true}");
    }

    @Test
    public void networkSpecsFollowTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadowCm = shadowOf(cm);
        // Robolectric starts on a connected mobile network that is not validated yet.
        tracker.replace(Arrays.asList(spec("connected", NetworkType.CONNECTED),
                spec("metered", NetworkType.METERED), spec("notRoaming", NetworkType.NOT_ROAMING),
                spec("unmetered", NetworkType.UNMETERED)));
        // Not validated makes "connected" fail; the mobile network counts as metered and is not
        // roaming, while unmetered fails.
        assertReported("{connected=false, metered=true, notRoaming=true, unmetered=false}");

        // The mobile network roams, then is validated.
        cm.getActiveNetworkInfo().setRoaming(true);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Capabilities are set for the current active network, and the idle delivers the change to
        // the tracker's network callback.
        shadowCm.setNetworkCapabilities(cm.getActiveNetwork(), validated);
        shadowOf(getMainLooper()).idle();
        // Validation makes "connected" met, and roaming makes "notRoaming" fail; metered and
        // unmetered are unchanged.
        assertReported("{connected=true, metered=true, notRoaming=false, unmetered=false}");

        // Wi-Fi takes over.
        shadowCm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The new Wi-Fi network needs its own validated capabilities, or "connected" would fail
        // again.
        shadowCm.setNetworkCapabilities(cm.getActiveNetwork(), validated);
        shadowOf(getMainLooper()).idle();
        // Wi-Fi is unmetered and not roaming, so "metered" now fails and the other three are met.
        assertReported("{connected=true, metered=false, notRoaming=true, unmetered=true}");

        // And goes away.
        shadowCm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The registered callbacks are told of the loss directly; the assertion follows with no
        // idle, so the tracker must report inside onLost.
        shadowCm.getNetworkCallbacks().forEach(callback -> callback.onLost(cm.getActiveNetwork()));
        // With no network every network spec fails, "notRoaming" included.
        assertReported("{connected=false, metered=false, notRoaming=false, unmetered=false}");
    }

    @Test
    public void trackersStartWithTheirFirstControllerAndStopWithTheLast() {
        ShadowConnectivityManager shadowCm =
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        Intent charger = new Intent(Intent.ACTION_POWER_CONNECTED);
        // The same spec object is kept so the second replace passes the identical WorkSpec.
        WorkSpec unmetered = spec("unmetered", NetworkType.UNMETERED);
        tracker.replace(Arrays.asList(spec("connected", NetworkType.CONNECTED), unmetered,
                spec("charging", true, false, false)));
        // Three specs of two network types give one callback, because the network controllers
        // share one tracker.
        assertEquals(1, shadowCm.getNetworkCallbacks().size());
        // The charging spec makes the battery tracker register a receiver that handles the charger
        // broadcast.
        assertTrue(shadowOf(app).hasReceiverForIntent(charger));

        // The unmetered controller still listens to the shared network tracker.
        tracker.replace(Arrays.asList(unmetered));
        // The connected spec is gone, but the unmetered spec keeps the shared network callback
        // registered.
        assertEquals(1, shadowCm.getNetworkCallbacks().size());
        // With no charging spec left, the battery tracker's receiver is unregistered.
        assertFalse(shadowOf(app).hasReceiverForIntent(charger));

        tracker.reset();
        // Resetting drops the last network spec, so its callback is unregistered too.
        assertEquals(0, shadowCm.getNetworkCallbacks().size());
    }
}
