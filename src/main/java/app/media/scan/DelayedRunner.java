/*
 * Posts Runnables to the main thread after a delay, optionally tagged with a string token.
 * postDelayed counts each post per token in the shared pendingTokens map and attaches that
 * PendingToken to the message; handleMessage runs a message's callback, then decrements the count
 * and drops the entry at zero. The map is locked on itself.
 */
package app.media.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class DelayedRunner {

    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Runnable r = msg.getCallback();
            if (r != null) {
                r.run();
                final PendingToken token = (PendingToken) msg.obj;
                synchronized (pendingTokens) {
                    if (--token.refCount == 0) {
                        final PendingToken t = pendingTokens.remove(token.token);
                        // Removing and then restoring keeps the entry only when the map holds a
                        // different PendingToken under the same key than the one whose count just
                        // reached zero.
                        if (t != token) pendingTokens.put(token.token, t);
                    }
                }
            } else {
                super.handleMessage(msg);
            }
        }
    };

    public static final Map<String, PendingToken> pendingTokens = new HashMap<>();
    public static final class PendingToken {

        public final String token;
        public int refCount = 0;

        public PendingToken(String token) {
            this.token = token;
        }
    }


    public static void postDelayed(String token, Runnable runnable, long delayMillis) {
        if ("".equals(token)) {
            handler.postDelayed(runnable, delayMillis);
        } else {
            boolean needInsert;
            PendingToken pendingToken;
            // The target time is fixed before taking the lock, so waiting for it does not lengthen
            // the delay; uptime 1000 plus 500 ms runs at 1500.
            long uptimeMillis = SystemClock.uptimeMillis() + delayMillis;
            synchronized (pendingTokens) {
                needInsert = (pendingToken = pendingTokens.get(token)) == null;
                if (needInsert) pendingToken = new PendingToken(token);
                pendingToken.refCount++;
                if (needInsert) pendingTokens.put(token, pendingToken);
            }
            handler.postAtTime(runnable, pendingToken, uptimeMillis);
        }
    }

}
