package com.storyrock.licensing;

/**
 * Stand-in for the licensing library's exception, which can't be had here: thrown when a key is
 * checked before ProductKey.init was called.
 */
public class NotInitializedException extends Exception {
    public NotInitializedException(String message) {
        super(message);
    }
}
