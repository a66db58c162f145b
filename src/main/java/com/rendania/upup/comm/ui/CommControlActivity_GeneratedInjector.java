/*
 * Hilt_CommControlActivity casts its activity component to this type to inject a
 * CommControlActivity.
 */
package com.rendania.upup.comm.ui;

public interface CommControlActivity_GeneratedInjector {
    void injectCommControlActivity(CommControlActivity commControlActivity);
}
