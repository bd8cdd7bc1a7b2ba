/*
 * Blocks a thread until a supplied condition on the monitored object holds. Threads that change
 * the object call Check to wake one waiter so it retests; finalization sets done and wakes a
 * waiter so its loop ends.
 */
package com.alreza;

import android.util.Log;

public class Monitor<MonitoredClass> {
    public Monitor(MonitoredClass monitorObject) {
        _monitoredObject = monitorObject;
    }

    protected void finalize() throws Throwable {
        try {
            done = true;
            synchronized(this)
            {
                this.notify();
            }

            _monitoredObject = null;
        } finally {
            super.finalize();
        }
    }

    public void WaitFor(ConditionTester<MonitoredClass> conditionTester) throws InterruptedException
    {
        if (_monitoredObject == null) {
            // Nothing to wait for once the monitored object is gone.
            return;
        }

        synchronized (this) {
            try
            {
                // Retests after every wakeup, spurious ones included, and stops when the condition
                // holds or done is set.
                while (conditionTester.testCondition(_monitoredObject) == false && done == false)
                    this.wait();
            }
            catch (InterruptedException ex)
            {
                Log.d("Monitor.WaitFor", String.valueOf(ex.getMessage()));
                // Rethrown after logging so the caller still sees the interruption.
                throw ex;
            }
        }
    }

    public void WaitFor(ConditionTester<MonitoredClass> conditionTester, String message) throws InterruptedException {
        Log.d("Monitor.WaitFor", message);
        WaitFor(conditionTester);
    }

    public void Check()
    {
        synchronized (this) {
            // notify wakes only one waiting thread; others keep waiting for a later Check.
            this.notify();
        }
    }

    public MonitoredClass _monitoredObject;
    private boolean done = false;
}
