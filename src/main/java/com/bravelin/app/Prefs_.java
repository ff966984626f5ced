/*
 * Gives typed access to the private SharedPreferences file "Prefs". Each getter returns a field
 * wrapper for one key, named after its method, with a default of "" for strings and true for
 * isSuperAlarm. edit() returns a PrefsEditor_ whose methods write the same keys, and each returns
 * the editor so calls can be chained. A key string must be the same in the getter and in the
 * editor method, or writes and reads go to different entries.
 */
package com.bravelin.app;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class Prefs_ extends SharedPreferencesHelper {

	private Context context_;

	public Prefs_(Context context) {
		// The file name "Prefs" must stay the same, or previously stored values are no longer found.
		super(context.getSharedPreferences("Prefs", Context.MODE_PRIVATE));
		context_ = context;
	}

	public PrefsEditor_ edit() {
		return new PrefsEditor_(getSharedPreferences());
	}

	public StringPrefField username() {
		return stringField("username", "");
	}

	public StringPrefField passwd() {
		return stringField("passwd", "");
	}

	public StringPrefField token() {
		return stringField("token", "");
	}

	public BooleanPrefField isSuperAlarm() {
		return booleanField("isSuperAlarm", true);
	}

	/**
	 * Typed on itself so each field setter returns this editor for chaining.
	 */
	public static final class PrefsEditor_ extends EditorHelper<PrefsEditor_> {

		PrefsEditor_(SharedPreferences sharedPreferences) {
			super(sharedPreferences);
		}

		public StringPrefEditorField<PrefsEditor_> username() {
			return stringField("username");
		}

		public StringPrefEditorField<PrefsEditor_> passwd() {
			return stringField("passwd");
		}

		public StringPrefEditorField<PrefsEditor_> token() {
			return stringField("token");
		}

		public BooleanPrefEditorField<PrefsEditor_> isSuperAlarm() {
			return booleanField("isSuperAlarm");
		}

	}

}
