package com.alreza.analyticsengine.internal;

import android.os.SystemClock;

import com.alreza.log.Logger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * SNTP Client
 */
public class SntpClient {
    private static final String TAG = "SntpClient";

    /**
     * Byte offsets of the 64-bit timestamps in the NTP header; each is 32 bits of seconds followed
     * by 32 bits of fraction.
     */
    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    /**
     * Both the request sent and the buffer the reply is received into have this size, which is
     * larger than the 48-byte NTP header.
     */
    private static final int NTP_PACKET_SIZE = 48 + 16 + 4;

    private static final int NTP_PORT = 123;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;

    // Number of seconds between Jan 1, 1900 and Jan 1, 1970
    // 70 years plus 17 leap days
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    // system time computed from NTP server response
    private long mNtpTime;
    private long mTransmitTime;

    // value of SystemClock.elapsedRealtime() corresponding to mNtpTime
    private long mNtpTimeReference;

    // round trip time in milliseconds
    private long mRoundTripTime;
    private long mClockOffset;

    public boolean mRequestInProgress = false;

    private byte[] mLastNTPPacket = null;

    /**
     * Sends an SNTP request to the given host and processes the response.
     *
     * @param host host name of the server.
     * @param timeout network timeout in milliseconds.
     * @return true if the transaction was successful.
     */
    public boolean requestTime(final String host, final int timeout) {
	    mRequestInProgress = true;
        boolean ntpSuccess = true;

        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // Bounds the blocking receive below; a timeout throws and the call returns false. Zero
            // waits forever.
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            // A fresh array on each call is used for both send and receive, so getRawNTPPacket
            // returns the reply, or the request if no reply arrived.
            mLastNTPPacket = new byte[NTP_PACKET_SIZE];
            DatagramPacket packet = new DatagramPacket(mLastNTPPacket, mLastNTPPacket.length, address, NTP_PORT);

            // set mode = 3 (client) and version = 3
            // mode is in low 3 bits of first byte
            // version is in bits 3-5 of first byte
            mLastNTPPacket[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            // current wall-clock time
            long requestTime = System.currentTimeMillis();

            // get same time by using elapsedRealtime
            long requestTicks = SystemClock.elapsedRealtime();

            // changes byte[] mLastNTPPacket
            writeTimeStamp(mLastNTPPacket, TRANSMIT_TIME_OFFSET, requestTime);

            // Send the request
            socket.send(packet);

            // receive response data into NTPPacket
            packet = new DatagramPacket(mLastNTPPacket, mLastNTPPacket.length);
            socket.receive(packet);


            // leap indicator 3 means alarm condition
            byte leapIndicator = (byte)(((mLastNTPPacket[0] & 0xFF) >> 6));
            if (leapIndicator == 3) {
                Logger.warn(TAG, "NTP Server " + host + " is reporting the alarm condition (clock not synchronized)");

                // print the full packet
                StringBuilder str = new StringBuilder(mLastNTPPacket.length * 2);
                for (byte b : mLastNTPPacket) {
                    str.append(String.format("%02x", b & 0x0FF));
                }
                Logger.debug(TAG, "Raw NTP: " + str.toString());

                ntpSuccess = false;
            } else {
                // take into account the time elapsed between enquiry and response

                long responseTicks = SystemClock.elapsedRealtime();

                // try to estimate the time spent to send/receive
                long diffTime = responseTicks - requestTicks;

                // use the time that has already elapsed since our request to get our
                // current time (by shifting the requestTime by the time already elapsed)
                long responseTime = requestTime + diffTime;

                // The server echoes here the transmit timestamp written into our request.
                long originateTime = readTimeStamp(mLastNTPPacket, ORIGINATE_TIME_OFFSET);
                long receiveTime = readTimeStamp(mLastNTPPacket, RECEIVE_TIME_OFFSET);
                long transmitTime = readTimeStamp(mLastNTPPacket, TRANSMIT_TIME_OFFSET);
                // Local elapsed time minus the server's hold time. Example: 120 ms elapsed, server
                // received at 1000 and sent at 1005, giving 115 ms.
                long roundTripTime = responseTicks - requestTicks - (transmitTime - receiveTime);
                // Example: originate 1000, receive 1600, transmit 1605, response 1120 gives (600 +
                // 485) / 2 = 542 ms to add to the local clock.
                long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

                // our current time corrected by the clock offset to the server
                long ntpTime = responseTime + clockOffset;

                // Results are stored only on success, so after a failed call the getters still
                // return the last successful values, or 0 if none.
                mNtpTime = ntpTime;
                mNtpTimeReference = responseTicks;
                mRoundTripTime = roundTripTime;
                mTransmitTime = transmitTime;
                mClockOffset = clockOffset;
            }
        } catch (Exception e) {
            Logger.warn(TAG, "NTP request failed: " + e);
            ntpSuccess = false;
        }

        // Reached on every path, since every Exception is caught above.
        if (socket != null) {
            socket.close();
        }

        mRequestInProgress = false;

        return ntpSuccess;
    }

    /**
     * Returns the time computed from the NTP transaction.
     *
     * @return time value computed from NTP server response.
     */
    public long getNtpTime() {
        return mNtpTime;
    }

    /**
     * Returns the reference clock value (value of SystemClock.elapsedRealtime() corresponding to the NTP time.
     *
     * @return reference clock corresponding to the NTP time.
     */
    public long getNtpTimeReference() {
        return mNtpTimeReference;
    }

    /**
     * Returns the round trip time of the NTP transaction
     *
     * @return round trip time in milliseconds.
     */
    public long getRoundTripTime() {
        return mRoundTripTime;
    }

    /**
     * Returns the transmit time of the NTP transaction
     *
     * @return transmit time reported by the NTP server.
     */
    public long getTransmitTime() {
        return mTransmitTime;
    }

    /**
     * Returns the clock offset of the NTP transaction
     *
     * @return clock offset of the NTP transaction.
     */
    public long getClockOffset() {
        return mClockOffset;
    }

    /**
     * Returns the last raw NTP packet.
     *
     * @return raw NTP packet bytes
     */
    public byte[] getRawNTPPacket() {
        return mLastNTPPacket;
    }

    /**
     * Read a uint32 from the buffer
     */
    private long read32(byte[] buffer, int offset) {
        final byte b0 = buffer[offset];
        final byte b1 = buffer[offset + 1];
        final byte b2 = buffer[offset + 2];
        final byte b3 = buffer[offset + 3];

        // handle signed bytes
        int i0 = b0;
        int i1 = b1;
        int i2 = b2;
        int i3 = b3;
        // Maps a negative byte to its unsigned value. Example: 0xFF (-1) becomes 127 + 128 = 255.
        if ((b0 & 0x80) == 0x80) {
            i0 = (b0 & 0x7f) + 128;
        }
        if ((b1 & 0x80) == 0x80) {
            i1 = (b1 & 0x7f) + 128;
        }
        if ((b2 & 0x80) == 0x80) {
            i2 = (b2 & 0x7f) + 128;
        }
        if ((b3 & 0x80) == 0x80) {
            i3 = (b3 & 0x7f) + 128;
        }

        // Big-endian. The long shifts keep values up to 2^32 - 1 positive.
        return ((long)i0 << 24) + ((long)i1 << 16) + ((long)i2 << 8) + (long)i3;
    }

    /**
     * Reads the NTP time stamp at the given offset in the buffer and returns it as a system time (milliseconds
     * since January 1, 1970).
     */
    private long readTimeStamp(final byte[] buffer, final int offset) {
        final long seconds = read32(buffer, offset);
        final long fraction = read32(buffer, offset + 4);

        // The fraction counts 1/2^32 of a second, so 0x80000000 adds 500 ms. Seconds before 1970
        // give a negative result.
        final long timeStamp = (seconds - OFFSET_1900_TO_1970) * 1000 + ((fraction * 1000) / 0x100000000L);

        return timeStamp;
    }

    /**
     * Writes system time (milliseconds since January 1, 1970) as an NTP time stamp at the given offset in the buffer.
     */
    private void writeTimeStamp(byte[] buffer, int offset, long time) {
        // converts from milliseconds to NTP time stamp.
        final long seconds = time / 1000;
        final long milliseconds = time - seconds * 1000;

        // Seconds since 1900. The byte casts below keep only the low 32 bits.
        long value = seconds + OFFSET_1900_TO_1970;

        // 4 byte value
        buffer[offset++] = (byte)(value >> 24);
        buffer[offset++] = (byte)(value >> 16);
        buffer[offset++] = (byte)(value >> 8);
        buffer[offset++] = (byte)(value >> 0);

        // write the 4 byte fraction
        long fraction = milliseconds * 0x100000000L / 1000;

        buffer[offset++] = (byte)(fraction >> 24);
        buffer[offset++] = (byte)(fraction >> 16);
        buffer[offset++] = (byte)(fraction >> 8);

        // low order bits should be random data
        buffer[offset++] = (byte)(Math.random() * 255.0);
    }
}
