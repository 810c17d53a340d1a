/*
 * Pairs an error string with a message string, and has no other logic.
 */
package com.velvelin.system.entity;

public class FieldErrors {
    public String error;
    public String message;
}
