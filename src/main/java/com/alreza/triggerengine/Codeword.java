package com.alreza.triggerengine;

/**
 * A received codeword and its timestamp
 *
 */
public class Codeword {
    public long codeword;
    public long timestamp;

    public Codeword(long codeword, long timestamp) {
        this.codeword = codeword;
        this.timestamp = timestamp;
    }
}
