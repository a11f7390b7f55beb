/*
 * Checked exception that carries only a message string.
 */
package com.zh.pocket.common.error;

public class NoIntegrationGDTException extends Exception {

    public NoIntegrationGDTException(String error) {
        super(error);
    }
}
