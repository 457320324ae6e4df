package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK: the answer to an event that was tracked.
 */
public class AdjustEventSuccess {
    public String message;
}
