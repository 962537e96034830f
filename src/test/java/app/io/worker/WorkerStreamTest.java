/*
 * Exercises worker streams, which run as threads. A buffered stream holds written bytes while its
 * worker waits, and finishes once they are read. A plain stream with nothing written finishes
 * after its timeout. The worker runs on its own thread, so the tests poll its state, bound each
 * join, and check isAlive afterwards.
 */
package app.io.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.io.worker.buffered.BufferedWorkerStream;

import org.junit.Test;

public class WorkerStreamTest {

    private static class Buffered extends BufferedWorkerStream {

        /**
         * The second test spins on this name to tell that the worker has begun.
         */
        protected String createThreadName() {
            return "buffered";
        }

        /**
         * Opens the protected startWorker to the tests in this package.
         */
        void begin() {
            startWorker();
        }
    }

    private static void awaitWaiting(final Thread thread)
    throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, before asserting that the thread
        // waits.
        for (int i = 0; i < 200 && thread.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(10);
        }
        assertEquals(Thread.State.WAITING, thread.getState());
    }

    @Test
    public void holdsWrittenBytesUntilReadThenFinishes()
    throws Exception {
        Buffered stream = new Buffered();
        stream.begin();
        stream.write("news".getBytes());

        awaitWaiting(stream);
        assertEquals(1, stream.available());

        assertEquals("news", new String(stream.readBytes(10)));
        // join is bounded to 5 s, so a worker that never finishes fails the assertion instead of
        // hanging the test.
        stream.join(5000);
        assertFalse(stream.isAlive());
        assertEquals(-1, stream.available());
    }

    @Test
    public void finishesWhenReadRightAfterItStarts()
    throws Exception {
        // the read often lands between the worker's check and its wait
        for (int i = 0; i < 30; i++) {
            // Each of the 30 rounds uses a 50 ms timeout and allows 2000 ms for the worker to end.
            Buffered stream = new Buffered() {
                public long getTimeout() {
                    return 50;
                }
            };
            // The bytes are written before the worker starts, so the read right after start has
            // something to take.
            stream.write("n".getBytes());
            stream.begin();
            while (!"buffered".equals(stream.getName())) Thread.yield();
            stream.readBytes(1);
            stream.join(2000);
            assertFalse(stream.isAlive());
        }
    }

    @Test
    public void twoBufferedStreamsEachRunTheirWorker()
    throws Exception {
        Buffered first = new Buffered();
        Buffered second = new Buffered();
        first.write("a".getBytes());
        second.write("b".getBytes());

        // the first worker starts only once the second one runs
        synchronized (first) {
            first.begin();
            second.begin();
            // The second worker must reach WAITING while this thread still holds the first
            // stream's monitor, so it cannot need that lock.
            awaitWaiting(second);
        }
        // Once the monitor is released, the first worker can go on to wait as well.
        awaitWaiting(first);

        assertEquals("a", new String(first.readBytes(1)));
        assertEquals("b", new String(second.readBytes(1)));
    }

    @Test
    public void finishesAfterItsTimeoutWhenNothingIsWritten()
    throws Exception {
        WorkerStream stream = new WorkerStream() {
            protected String createThreadName() {
                return "idle";
            }

            public long getTimeout() {
                return 50;
            }
        };
        stream.start();
        stream.join(5000);

        assertFalse(stream.isAlive());
        // A stream that finished with nothing written reports -1.
        assertEquals(-1, stream.available());
    }
}
