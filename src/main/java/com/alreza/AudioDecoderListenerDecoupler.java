/*
 * Moves decoder callbacks off the thread that raises them. The constructor registers this object
 * with the decoder. Each on* override wraps its arguments in a MethodCall, appends it to a FIFO
 * queue and notifies _signal. run() waits while the queue is empty, then drains it and replays
 * each call on the wrapped listener in arrival order, on whatever thread executes run().
 * finalize() unregisters from the decoder and sets _done so the loop ends.
 */
package com.alreza;

import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioDecoderListenerDecoupler
        extends IAudioDecoderListener
        implements Runnable
{
    /**
     * One deferred listener invocation; each implementation holds the arguments captured when the
     * event arrived and forwards them to _audioDecoderListener in DoCall.
     */
    private interface MethodCall
    {
        void DoCall();
    }

    /**
     * Set only by finalize(); volatile so the thread inside run() sees the change on its next loop
     * check.
     */
    private volatile boolean _done = false;
    /**
     * Monitor used only for wait/notify; the queue itself is guarded separately by locking
     * _methodQueue.
     */
    private Object _signal = new Object();
    private ConcurrentLinkedQueue<MethodCall> _methodQueue = new ConcurrentLinkedQueue<>();

    private AudioDecoder          _audioDecoder;
    private IAudioDecoderListener _audioDecoderListener;

    public AudioDecoderListenerDecoupler(
            AudioDecoder audioDecoder,
            IAudioDecoderListener audioDecoderListener)
    {
        _audioDecoder = audioDecoder;
        _audioDecoderListener = audioDecoderListener;
        // Registration happens here, so events can arrive before any thread enters run(); they
        // accumulate in the queue until it does.
        _audioDecoder.registerDecoderListener(this);
    }

    public void finalize()
    {
        _done = true;
        // Stops further events from the decoder; the notify below wakes run() if it is waiting, so
        // it can observe _done and return.
        _audioDecoder.unRegisterDecoderListener(this);

        synchronized (_signal)
        {
            _signal.notify();
        }
    }

    @Override
    public void onStartIdle()
    {
        // Enqueue under the queue lock, then notify under _signal; every on* override below
        // follows this same pattern, and the add must come first so a woken run() finds the entry.
        synchronized (_methodQueue)
        {
            _methodQueue.add(new onStartIdleCall());
        }

        synchronized (_signal)
        {
            _signal.notify();
        }
    }

    private class onStartIdleCall implements MethodCall
    {
        @Override
        public void DoCall()
        {
            _audioDecoderListener.onStartIdle();
        }
    }

    @Override
    public void onStartListening()
    {
        synchronized (_methodQueue)
        {
            _methodQueue.add(new onStartListeningCall());
        }

        synchronized (_signal)
        {
            _signal.notify();
        }
    }

    private class onStartListeningCall implements MethodCall
    {
        @Override
        public void DoCall()
        {
            _audioDecoderListener.onStartListening();
        }
    }

    @Override
    public void onLevelMeasured(short level)
    {
        synchronized (_methodQueue)
        {
            _methodQueue.add(new onLevelMeasuredCall(level));
        }

        synchronized (_signal)
        {
            _signal.notify();
        }
    }

    private class onLevelMeasuredCall implements MethodCall
    {
        private short _level;

        onLevelMeasuredCall(short level)
        {
            _level = level;
        }

        @Override
        public void DoCall()
        {
            _audioDecoderListener.onLevelMeasured(_level);
        }
    }

    @Override
    public void onProcessorEvent(String sender, IProcessorEventParamsNative params)
    {
        synchronized (_methodQueue)
        {
            _methodQueue.add(new onProcessorEventCall(sender, params));
        }

        synchronized (_signal)
        {
            _signal.notify();
        }
    }

    /**
     * Keeps the sender and params references exactly as received; DoCall later passes these same
     * objects on from the run() thread.
     */
    private class onProcessorEventCall implements MethodCall
    {
        private String                   _sender;
        private IProcessorEventParamsNative _params;

        onProcessorEventCall(String sender, IProcessorEventParamsNative params)
        {
            _sender = sender;
            _params = params;
        }

        @Override
        public void DoCall()
        {
            _audioDecoderListener.onProcessorEvent(_sender, _params);
        }
    }

    @Override
    public void onProcessorStatusChanged(String sender, IProcessorStatusParamsNative params)
    {
        synchronized (_methodQueue)
        {
            _methodQueue.add(new onProcessorStatusChangedCall(sender, params));
        }

        synchronized (_signal)
        {
            _signal.notify();
        }
    }

    private class onProcessorStatusChangedCall implements MethodCall
    {
        private String                     _sender;
        private IProcessorStatusParamsNative _params;

        onProcessorStatusChangedCall(String sender, IProcessorStatusParamsNative params)
        {
            _sender = sender;
            _params = params;
        }

        @Override
        public void DoCall()
        {
            _audioDecoderListener.onProcessorStatusChanged(_sender, _params);
        }
    }

    @Override
    public void onNTPRequired()
    {
        synchronized (_methodQueue)
        {
            _methodQueue.add(new onNTPRequiredCall());
        }

        synchronized (_signal)
        {
            _signal.notify();
        }
    }

    private class onNTPRequiredCall implements MethodCall
    {
        @Override
        public void DoCall()
        {
            _audioDecoderListener.onNTPRequired();
        }
    }

    @Override
    public void onFailed(FailureParamsNative params)
    {
        synchronized (_methodQueue)
        {
            _methodQueue.add(new onFailedCall(params));
        }

        synchronized (_signal)
        {
            _signal.notify();
        }
    }

    private class onFailedCall implements MethodCall
    {
        private FailureParamsNative _params;

        onFailedCall(FailureParamsNative params)
        {
            _params = params;
        }

        @Override
        public void DoCall()
        {
            _audioDecoderListener.onFailed(_params);
        }
    }

    @Override
    public void onAudioSupport(int sampleRate)
    {
        synchronized (_methodQueue)
        {
            _methodQueue.add(new onAudioSupportCall(sampleRate));
        }

        synchronized (_signal)
        {
            _signal.notify();
        }
    }

    private class onAudioSupportCall implements MethodCall
    {
        private int _sampleRate;

        onAudioSupportCall(int sampleRate)
        {
            _sampleRate = sampleRate;
        }

        @Override
        public void DoCall()
        {
            _audioDecoderListener.onAudioSupport(_sampleRate);
        }
    }

    @Override
    public void run()
    {
        while (!_done)
        {
            // An interrupt only ends the wait early; the loop falls through to the drain and then
            // rechecks _done.
            try
            {
                synchronized (_signal)
                {
                    // The emptiness test and the wait share the _signal lock that producers notify
                    // under, so an add landing after the test cannot notify before the wait
                    // begins.
                    if (_methodQueue.isEmpty()) _signal.wait();
                }
            }
            catch (InterruptedException ignore)
            {
            }

            synchronized (_methodQueue)
            {
                // Drains everything queued, in FIFO order, while holding the queue lock, so on*
                // callers arriving during delivery block at their synchronized add until the drain
                // finishes.
                while (!_methodQueue.isEmpty())
                {
                    MethodCall call = _methodQueue.poll();
                    call.DoCall();
                }
            }
        }
    }
}
