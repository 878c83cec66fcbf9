/*
 * Unchecked exception with no message or fields, so its type alone signals the condition.
 */
package com.calbera.app.data.model.calbera.exceptions;

public class OutOfDemoException extends RuntimeException {
}
