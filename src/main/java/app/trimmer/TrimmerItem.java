/*
 * Wraps an id, delay and token as a TaskScheduler.KeyedTask, passing all three straight to the
 * base constructor.
 */
package app.trimmer;

import app.media.scan.TaskScheduler;
import com.galdavik.mediamaster.K4LVideoTrimmer;

public class TrimmerItem extends TaskScheduler.KeyedTask {

    public TrimmerItem(K4LVideoTrimmer owner, String id, long delay, String token) {
        super(id, delay, token);
    }

    @Override
    public void execute() {
    }
}
