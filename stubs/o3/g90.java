// Stand-in for the ad service: its background executor.
package o3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class g90 {
    public static final ExecutorService b = Executors.newSingleThreadExecutor();
}
