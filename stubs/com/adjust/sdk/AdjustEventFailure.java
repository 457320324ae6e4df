package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK: the answer to an event that could not be tracked.
 */
public class AdjustEventFailure {
    public String message;
}
