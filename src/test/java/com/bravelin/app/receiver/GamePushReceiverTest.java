/*
 * Drives GamePushReceiver_ against a fake media store that holds one ringtone. It checks that
 * alarm raises the ring volume to its maximum and plays the ringtone, and that recoverAudioSetting
 * restores the earlier volume and stops it. Once isSuperAlarm is stored as false, alarm must leave
 * the volume alone.
 */
package com.bravelin.app.receiver;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GamePushReceiverTest {

    /** The device's media store, holding one ringtone. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Every query gets the same single row, whatever the uri, selection or order, pointing at
         * the internal audio uri.
         */
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor ringtones = new MatrixCursor(new String[]{"_id", "title", "uri"});
            ringtones.addRow(new Object[]{1, "ring", MediaStore.Audio.Media.INTERNAL_CONTENT_URI});
            return ringtones;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void alarmRaisesTheRingVolumeOnlyWhileTheSuperAlarmPrefIsSet() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Registered under the media authority that MediaStore uris use, so ringtone lookups reach
        // this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        // A duration of 1000 ms and no preparation delay let ShadowMediaPlayer prepare and play
        // whatever source it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Fails the test if the receiver is not declared in the manifest.
        context.getPackageManager().getReceiverInfo(new ComponentName(context, GamePushReceiver_.class), 0);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Volume 2 is below the maximum, so a raise and a later restore can be told apart.
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        GamePushReceiver_ receiver = new GamePushReceiver_();
        // onReceive runs first, with an empty intent, so that the generated receiver sets up its
        // injected fields, such as prefs, before alarm and recoverAudioSetting are called
        // directly.
        receiver.onReceive(context, new Intent());

        receiver.alarm(context);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        assertTrue(receiver.ringtone.isPlaying());
        receiver.recoverAudioSetting(context);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertFalse(receiver.ringtone.isPlaying());

        // Written through the generated preferences editor; the next line checks that it reached
        // the Prefs file under isSuperAlarm.
        receiver.prefs.edit().isSuperAlarm().put(false).apply();
        assertFalse(context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("isSuperAlarm", true));
        receiver.alarm(context);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
    }
}
