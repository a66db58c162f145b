package com.jalrofen.other;

/**
 * There are only two outcomes: anything that is not DATA is ERROR.
 */
public enum ResourceType {

    DATA,       // Success

    ERROR;      // Something wrong
}
