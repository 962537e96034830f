/*
 * Runs a worker whose run method polls every pollInterval milliseconds (25 by default) until a_4()
 * or c() holds or the timeout (5000 ms) passes, then waits on itself while a_4() holds and c()
 * does not. close and writeObject interrupt that worker so it rechecks these conditions at once.
 * The finished flag, true until run starts and again when it ends, feeds available together with
 * a_4().
 */
package app.io.worker;

import app.config.ServiceLocator;
import app.io.Session;

import java.io.IOException;

import org.a.d.g;

public abstract class WorkerStream
extends org.a.g.b.d
implements Session {

    /**
     * Shared by all subclasses and named after the class of the first instance constructed.
     */
    private static g logger;

    private boolean paused;
    private volatile boolean finished;
    private long 
        pollInterval,
        timeout;

    private Thread worker;

    public WorkerStream() {
        this.timeout  = 5 * 1000;
        this.paused   = false;
        this.finished = true;
        this.pollInterval = 25;
        if (logger == null) {
            logger = ServiceLocator.getInstance().getProvider()
                .createLogger(getClass().getName());
        }
    }


    public WorkerStream(final ThreadGroup tg) {
        super(tg, "");
        this.timeout  = 5 * 1000;
        this.paused   = false;
        this.finished = true;
        this.pollInterval = 25;
        if (logger == null) {
            logger = ServiceLocator.getInstance().getProvider()
                .createLogger(getClass().getName());
        }
    }


    protected abstract String createThreadName();


    public long getTimeout() {
        return this.timeout;
    }


    public long getPollInterval() {
        return this.pollInterval;
    }


    public int available() {
        if (a_4()) return 1;
        if (!finished)  return 0;
        return -1;
    }


    /**
     * Trims the buffer to the count read returns, so the result can be shorter than length.
     */
    public byte[] readBytes(final int length)
    throws IOException {
        byte[] 
            b = new byte[length];

        int len = read(b);
        byte[] rv = new byte[len];
        System.arraycopy(b, 0, rv, 0, len);

        return rv;
    }
    
    public void writeBytes(final byte[] bytes)
    throws IOException {
        write(bytes);
    }
    
    public void close()
    throws IOException {
        super.close();
        if (worker != null) worker.interrupt();
    }    

    public void writeObject(final Object o)
    throws IOException {
        super.writeObject(o);
        if (worker != null) worker.interrupt();
    }

    protected void setFinished(final boolean b) {
        this.finished = b;
    }

    public void run() {
        try {
            // run does its work only on a thread that is itself a WorkerStream; on any other
            // thread the cast fails, the exception is swallowed and finished keeps its value.
            WorkerStream me = (WorkerStream) Thread.currentThread();
            me.setName(createThreadName());
            worker = me;

            long deathTime = -1;
            boolean die = false;
            setFinished(false);
            
            // With the 5000 ms default, a start at time 1000 gives a deadline of 6000; a negative
            // timeout leaves deathTime at -1 and polling has no limit.
            if (getTimeout() >= 0)
                deathTime = System.currentTimeMillis() + getTimeout();

            // poll until a_4() or c() holds or the timeout has passed
            while (!me.a_4() && !die && !me.c()) {
                if (deathTime >= 0) 
                    die = System.currentTimeMillis() > deathTime;

                if (!me.c() && !me.a_4() && !die)
                    try {
                        Thread.sleep(getPollInterval());
                    }
                    catch (InterruptedException ie) {
                        ;
                    }
            }

            // Reached even when the deadline ended the polling, as long as a_4() holds; each wait
            // ends only on an interrupt from close or writeObject, or a notify on this object.
            while (me.a_4() && !me.c()) {
                logger.a("");

                synchronized(me) {
                    try {
                        // a read between the loop's check and here already woke us
                        if (me.a_4() && !me.c()) me.wait();
                    }
                    catch (InterruptedException ie) {
                        ;
                    }
                }
            }
            
            setFinished(true);
         }
         catch (ClassCastException cce) {
         }
    }
}
