/*
 * Adds a secondary in-memory source behind the worker stream: startWorker resets state, attaches a
 * new MemoryStream and calls start, and readBytes fills from the worker first and tops up from the
 * secondary. Reads, writes and available consult the worker only while a_4() holds. run lets one
 * pass of the worker loop proceed at a time.
 */
package app.io.worker.buffered;

import app.config.ServiceLocator;
import app.io.ByteSource;
import app.io.MemoryStream;
import app.io.ReadableStream;
import app.io.worker.WorkerStream;

import java.io.IOException;

import org.a.d.g;

public abstract class BufferedWorkerStream
extends WorkerStream
implements ReadableStream {

    private static g logger;
    private boolean running;
    private ByteSource secondary;
    private int primaryLength;

    protected BufferedWorkerStream() {
        ;
    }

    protected BufferedWorkerStream(final ThreadGroup threadGroup) {
        super(threadGroup);
    }
    
    protected void startWorker() {

        if (logger == null) {
            logger = ServiceLocator.getInstance().getProvider()
                .createLogger(getClass().getName());
        }

        this.running = false;
        this.primaryLength = 0;
        secondary = new MemoryStream();
        start();
    }
    
    protected abstract String createThreadName();
    
    public byte[] readBytes(final int length)
    throws IOException {
        byte[]
            b1 = new byte[0],
            b2 = new byte[0],
            b  = null;
        
        if (a_4()) {
            try {
                // A failed primary read is logged and treated as zero bytes, so the secondary can
                // still supply the whole request.
                b1 = super.readBytes(length);
            }
            
            catch (IOException e) {
                logger.c("");
            }
        }
        
        if (secondary != null) {
            // Asking for 8 after the primary returned 3 requests 5 from the secondary; before
            // startWorker the secondary is null and only primary bytes return.
            final int amountToRead = length - b1.length;
            b2 = secondary.readBytes(amountToRead);
        }
        
        b = new byte[b1.length + b2.length];
        
        System.arraycopy(b1, 0, b, 0, b1.length);
        System.arraycopy(b2, 0, b, b1.length, b2.length);
        
        primaryLength = b1.length;
        
        return b;
    }
    
    public void writeBytes(final byte[] bytes)
    throws IOException {
        // Writes made while a_4() is false are dropped without error.
        if ( a_4() ) 
            super.writeBytes(bytes);
    }
    
    public int available() {
        int 
            primaryBuffer   = -1, 
            secondaryBuffer = -1;

        if ( a_4() )
            primaryBuffer = super.available();
        if ( secondary != null )
            secondaryBuffer = secondary.available();

        if (primaryBuffer <= 0 && secondaryBuffer <= 0) {
            if (primaryBuffer == 0 || secondaryBuffer == 0) {
                return 0;
            }

            return -1;
        }

        return 1;
    }

    public void run() {
        boolean okayToRun;

        synchronized (this) {
            // The check and the set share one lock, so a caller arriving while a run is in
            // progress returns at once without running.
            okayToRun = !running;

            if (okayToRun)
                running = true;
        }

        if (okayToRun) {
            super.run();
            this.running = false;
        }
    }
}
