/*
 * Tracks the active network as a NetworkState. From API 24 it listens through a default-network
 * callback, and before that through the connectivity broadcast. Only one of the two is created.
 * Each event ignores what it was given and calls getInitialState to read the network afresh.
 * startTracking and stopTracking register or unregister whichever listener the constructor made.
 */
package trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import workconstraints.NetworkState;

/**
 * The active network's state: a default-network callback from API 24, the connectivity broadcast
 * before it.
 */
public class NetworkStateTracker extends ConstraintTracker<NetworkState> {
    private final ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private BroadcastReceiver receiver;

    public NetworkStateTracker(Context context) {
        super(context);
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // API 24 is where registerDefaultNetworkCallback appears, which startTracking uses for
        // this callback.
        if (Build.VERSION.SDK_INT >= 24) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    setState(getInitialState());
                }

                @Override
                public void onLost(Network network) {
                    // Once the network is lost, the fresh read may find no active network and so
                    // report a disconnected, unvalidated state.
                    setState(getInitialState());
                }
            };
        } else {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    setState(getInitialState());
                }
            };
        }
    }

    // Reads the active network as it is now, so each change reads it again.
    @Override
    public NetworkState getInitialState() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = info != null && info.isConnected();
        boolean isValidated = false;
        // getActiveNetwork needs API 23, so on older devices isValidated always stays false.
        if (Build.VERSION.SDK_INT >= 23) {
            NetworkCapabilities capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // A null capabilities result counts as not validated, just like a network lacking the
            // validated capability.
            isValidated = capabilities != null
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        // With no active network info, isConnected and isNotRoaming are both false. For example,
        // toString then shows Connected=false and NotRoaming=false.
        return new NetworkState(isConnected, isValidated, connectivityManager.isActiveNetworkMetered(),
                info != null && !info.isRoaming());
    }

    @Override
    public void startTracking() {
        // networkCallback is non-null exactly when the constructor ran on API 24 or higher, so
        // this test picks the same path the constructor chose.
        if (networkCallback != null) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void stopTracking() {
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } else {
            appContext.unregisterReceiver(receiver);
        }
    }
}
