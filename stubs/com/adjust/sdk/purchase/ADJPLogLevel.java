// Stand-in for Adjust's purchase SDK, which no registry serves.
package com.adjust.sdk.purchase;

public enum ADJPLogLevel {
    VERBOSE
}
