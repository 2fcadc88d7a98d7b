/*
 * Checked exception that can be created with or without a message.
 */
package com.calvavel.exception;

public class AppException extends Exception {

    public AppException() {
    }

    public AppException(String message) {
        super(message);
    }

}
