/* Stand-in for a stream thread of the outside library org.a, which can't be had:
   a Thread that holds the bytes written to it until they are read. */
package org.a.g.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class d extends Thread {

    private ByteArrayOutputStream held = new ByteArrayOutputStream();
    private boolean closed;

    public d() {
    }

    public d(final ThreadGroup group, final String name) {
        super(group, name);
    }

    /** Appends the bytes. */
    public synchronized void write(final byte[] bytes)
    throws IOException {
        if (closed) throw new IOException("stream is closed");
        held.write(bytes, 0, bytes.length);
    }

    /** Appends the object's Java serialization. */
    public void writeObject(final Object o)
    throws IOException {
        ByteArrayOutputStream serialized = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(serialized);
        out.writeObject(o);
        out.close();
        write(serialized.toByteArray());
    }

    /** Moves up to b.length held bytes into b and wakes waiting threads; never blocks. */
    public synchronized int read(final byte[] b) {
        byte[] all = held.toByteArray();
        int count = Math.min(b.length, all.length);
        System.arraycopy(all, 0, b, 0, count);
        held.reset();
        held.write(all, count, all.length - count);
        notifyAll();
        return count;
    }

    /** True while written bytes wait to be read. */
    public synchronized boolean a_4() {
        return held.size() > 0;
    }

    /** True once closed. */
    public synchronized boolean c() {
        return closed;
    }

    public synchronized void close()
    throws IOException {
        closed = true;
        notifyAll();
    }

    public synchronized boolean isReady() {
        return !closed;
    }
}
