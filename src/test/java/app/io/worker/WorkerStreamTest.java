package app.io.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.io.worker.buffered.BufferedWorkerStream;

import org.junit.Test;

public class WorkerStreamTest {

    private static class Buffered extends BufferedWorkerStream {

        protected String createThreadName() {
            return "buffered";
        }

        void begin() {
            startWorker();
        }
    }

    @Test
    public void holdsWrittenBytesUntilReadThenFinishes()
    throws Exception {
        Buffered stream = new Buffered();
        stream.begin();
        stream.write("news".getBytes());

        for (int i = 0; i < 200 && stream.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(10);
        }
        assertEquals(Thread.State.WAITING, stream.getState());
        assertEquals(1, stream.available());

        assertEquals("news", new String(stream.readBytes(10)));
        stream.join(5000);
        assertFalse(stream.isAlive());
        assertEquals(-1, stream.available());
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
        assertEquals(-1, stream.available());
    }
}
