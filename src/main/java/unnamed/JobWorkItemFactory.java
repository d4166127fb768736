/*
 * Static factory wrapping the given Intent in a new JobWorkItem on each call.
 */
package unnamed;

import android.app.job.JobWorkItem;
import android.content.Intent;

public final class JobWorkItemFactory {

    public static JobWorkItem newWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }
}
