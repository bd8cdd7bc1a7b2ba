/*
 * Immutable error record of a description and a timestamp, which the one-argument constructor sets
 * to the current time in epoch milliseconds.
 */
package com.alreza;

import java.util.Date;

public class Error {

    public final String description;
    public final long timestamp;

    public Error(String description, long timestamp) {
        this.description = description;
        this.timestamp = timestamp;
    }

    public Error(String description) {
        this.description = description;
        timestamp = new Date().getTime();
    }
}
