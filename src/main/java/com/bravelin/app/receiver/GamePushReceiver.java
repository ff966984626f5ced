/*
 * Broadcast receiver whose preferences are injected by AndroidAnnotations; onReceive only reads
 * the intent extras. alarm records the current ring volume, raises it to the maximum when the
 * super-alarm preference is on, and plays a valid ringtone. recoverAudioSetting puts the recorded
 * volume back under the same preference and stops that ringtone. recoverAudioSetting depends on
 * alarm having run first on the same instance, since both share the saved volume and ringtone
 * fields.
 */
package com.bravelin.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.bravelin.app.Prefs_;

import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EReceiver
public class GamePushReceiver extends BroadcastReceiver {

    @Pref
    Prefs_ prefs;

    Ringtone ringtone;
    /**
     * Ring volume saved by alarm; holds 0 until alarm runs.
     */
    int sysAlarmVolume;

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getExtras();
    }

    void alarm(Context context) {
        AudioManager mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        // Saved even when super alarm is off, so the value is current whenever the preference is
        // checked on restore.
        sysAlarmVolume = mAudioManager
                .getStreamVolume(AudioManager.STREAM_RING);
        if (prefs.isSuperAlarm().get()) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, max, 0);
        }

        Uri notification = RingtoneManager.getValidRingtoneUri(context);// 获得一个有效的铃声Uri
        ringtone = RingtoneManager.getRingtone(context, notification);
        // Kept in a field so recoverAudioSetting can stop it.
        ringtone.play();
    }

    void recoverAudioSetting(Context context) {
        AudioManager mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        if (prefs.isSuperAlarm().get()) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_RING,
                    sysAlarmVolume, 0);
        }
        // ringtone is null if alarm never ran on this receiver instance.
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }
}
