/*
 * Hilt_CommWebActivity casts its activity component to this type to inject a CommWebActivity.
 */
package com.rendania.upup.comm.ui;

public interface CommWebActivity_GeneratedInjector {
    void injectCommWebActivity(CommWebActivity commWebActivity);
}
