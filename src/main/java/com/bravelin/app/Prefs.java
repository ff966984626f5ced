/*
 * Declares the stored preference keys; strings default to empty, and isSuperAlarm defaults to
 * true.
 */
package com.bravelin.app;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface Prefs {
    String username();

    String passwd();

    String token();

    @DefaultBoolean(true)
    boolean isSuperAlarm();
}
