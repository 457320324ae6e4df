package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK.
 */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS
}
