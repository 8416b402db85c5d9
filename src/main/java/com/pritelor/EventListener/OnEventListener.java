package com.pritelor.EventListener;

/**
 * Receives the outcome of an Event dialog, "success" or "failed".
 */
public interface OnEventListener {
    void callback_(String value);
}
