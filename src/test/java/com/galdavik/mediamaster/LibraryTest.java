/*
 * Tests four separate pieces of the app and its libraries under Robolectric. The first writes
 * numbered fields into a Parcel with ParcelWriter, then reads them back by number, skipping some
 * fields and asking for one that was never written. The two scheduler tests enqueue Step tasks
 * that share one group key. They use latches and a shared log to check that the tasks run one at a
 * time and that a delayed task does not start early. The last test only checks that AudioMixing
 * shows its toolbar once it is set up.
 */
package com.galdavik.mediamaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import app.media.scan.TaskScheduler;
import app.parcel.ParcelWriter;

import com.galdavik.mediamaster.activities.AudioMixing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void parcelFieldsReadBackAndAMissingFieldIsAbsent() {
        // The parcel comes from the pool, so it is recycled at the end of the test.
        Parcel parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        writer.startField(1);
        writer.writeInt(42);
        writer.startField(2);
        writer.writeString("tag");
        writer.startField(3);
        writer.writeByteArray(new byte[]{1, 2, 3});
        writer.startField(4);
        writer.writeBoolean(true);
        writer.closeField();

        // Rewinding to 0 lets a second ParcelWriter over the same parcel read what the first one
        // wrote.
        parcel.setDataPosition(0);
        ParcelWriter reader = new ParcelWriter(parcel);
        // The first pass asks for fields 1, 3 and 4 in rising order and never reads field 2, so
        // skipToField must pass over it.
        assertTrue(reader.skipToField(1));
        assertEquals(42, reader.readInt());
        assertTrue(reader.skipToField(3));
        assertArrayEquals(new byte[]{1, 2, 3}, reader.readByteArray());
        assertTrue(reader.skipToField(4));
        assertTrue(reader.readBoolean());
        // Field 5 was never written, so the reader reports false instead of returning data.
        assertFalse(reader.skipToField(5));

        // The first pass has already gone past field 2, so the parcel is rewound again and a fresh
        // reader checks that the skipped field is still readable.
        parcel.setDataPosition(0);
        reader = new ParcelWriter(parcel);
        assertTrue(reader.skipToField(2));
        assertEquals("tag", reader.readString());
        parcel.recycle();
    }

    /**
     * Every Step passes the same group key, "group", so the tests below compare tasks from a
     * single group.
     */
    static class Step extends TaskScheduler.KeyedTask {
        final List<String> log;
        final CountDownLatch done;
        /**
         * This is wall-clock time, so it can be compared with the KeyedTask's scheduledAt.
         */
        long startedAt;

        Step(String name, long delayMillis, List<String> log, CountDownLatch done) {
            super(name, delayMillis, "group");
            this.log = log;
            this.done = done;
        }

        @Override
        public void execute() {
            startedAt = System.currentTimeMillis();
            log.add(name + " start");
            try {
                // The 100 ms sleep makes overlap visible: if b ran beside a, "b start" would be
                // logged before "a end".
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
            log.add(name + " end");
            // The countdown comes after the end entry, so a thread that wakes from await sees both
            // log lines.
            done.countDown();
        }
    }

    @Test
    public void tasksOfOneGroupRunOneAfterTheOther() throws Exception {
        // Pool threads write to this list while the test thread reads it.
        List<String> log = new CopyOnWriteArrayList<>();
        // An idle pool thread starts a task at once, before enqueue has returned.
        CountDownLatch warm = new CountDownLatch(1);
        TaskScheduler.enqueue(new Step("warm", 0, log, warm));
        assertTrue(warm.await(10, TimeUnit.SECONDS));
        // Clearing the log leaves only a's and b's entries to compare.
        log.clear();
        CountDownLatch done = new CountDownLatch(2);
        TaskScheduler.enqueue(new Step("a", 0, log, done));
        TaskScheduler.enqueue(new Step("b", 0, log, done));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Only strictly serial execution produces this exact order.
        assertEquals(List.of("a start", "a end", "b start", "b end"), log);
    }

    @Test
    public void aDelayedTaskBehindAnotherOfItsGroupKeepsItsTime() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        List<String> log = new CopyOnWriteArrayList<>();
        // a starts at once and runs for about 100 ms.
        TaskScheduler.enqueue(new Step("a", 0, log, done));
        // b has a 600 ms delay and waits behind a in the same group.
        Step late = new Step("b", 600, log, done);
        TaskScheduler.enqueue(late);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // If b were started as soon as a finished, it would begin near 100 ms, far more than 20 ms
        // before its scheduledAt, and this check would fail.
        assertTrue(late.startedAt >= late.scheduledAt - 20);
    }

    @Test
    public void audioMixingOpensWithItsToolbar() {
        // setup() takes the activity through create, start and resume, and isShown() is true only
        // if the toolbar and all its ancestors are visible.
        AudioMixing mixing = Robolectric.buildActivity(AudioMixing.class).setup().get();
        assertTrue(mixing.findViewById(R.id.toolbar).isShown());
    }
}
