/*
 * Stand-in for outside code that no package registry serves: runs a plug-in's work on the client's
 * thread. It holds the members that the plug-ins call, and runPending, which the host calls on the
 * client's thread once a tick to run the queued work.
 */
package net.runelite.client.callback;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ClientThread
{
    private final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();
    private volatile Thread clientThread;

    /**
     * Runs the work now when called on the client's thread, else queues it.
     */
    public void invoke(Runnable work)
    {
        if (Thread.currentThread() == clientThread)
        {
            work.run();
        }
        else
        {
            pending.add(work);
        }
    }

    /**
     * Queues the work for the next runPending, even on the client's thread.
     */
    public void invokeLater(Runnable work)
    {
        pending.add(work);
    }

    /**
     * Marks the calling thread as the client's thread and runs the work queued so far; work queued
     * while it runs waits for the next call.
     */
    public void runPending()
    {
        clientThread = Thread.currentThread();
        for (int count = pending.size(); count > 0; count--)
        {
            Runnable work = pending.poll();
            if (work == null)
            {
                break;
            }
            work.run();
        }
    }
}
