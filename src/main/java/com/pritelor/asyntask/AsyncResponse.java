package com.pritelor.asyntask;

/**
 * Gets the body of an asynTask request, or null when it failed.
 */
public interface AsyncResponse {
    void processFinish(String response);
}
