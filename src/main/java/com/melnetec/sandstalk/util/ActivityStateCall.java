/*
 * Callback contract with three hooks, pause, resume and destroy, each taking no arguments and
 * returning nothing.
 */
package com.melnetec.sandstalk.util;

public interface ActivityStateCall {
    void pause();

    void resume();

    void destroy();
}
