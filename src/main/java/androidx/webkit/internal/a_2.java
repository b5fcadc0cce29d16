/*
 * Static helpers, each wrapping exactly one Android framework call with a fixed argument where one
 * is needed, so callers choose a behaviour by choosing the helper. They cover receiver
 * registration flags, MediaPlayer seek modes, audio focus, vibration, job constraints and
 * in-memory dex loading, and none keeps state.
 */
package androidx.webkit.internal;

import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.VibrationEffect;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public abstract class a_2 {
    public static void A(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED, so other apps can send broadcasts to this receiver.
        context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static void q(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, limiting delivery to this app and the system.
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void B(MediaPlayer mediaPlayer, long msec) {
        // Mode 1 is MediaPlayer.SEEK_NEXT_SYNC, landing on the sync frame at or after msec.
        mediaPlayer.seekTo(msec, 1);
    }

    public static void s(MediaPlayer mediaPlayer, long msec) {
        // Mode 0 is SEEK_PREVIOUS_SYNC, landing on the sync frame at or before msec.
        mediaPlayer.seekTo(msec, 0);
    }

    public static void C(MediaPlayer mediaPlayer, long msec) {
        // Mode 2 is SEEK_CLOSEST_SYNC, the sync frame nearest msec in either direction.
        mediaPlayer.seekTo(msec, 2);
    }

    public static void D(MediaPlayer mediaPlayer, long msec) {
        // Mode 3 is SEEK_CLOSEST, the frame nearest msec even if it is not a sync frame.
        mediaPlayer.seekTo(msec, 3);
    }

    public static AudioFocusRequest.Builder d(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder h(AudioFocusRequest audioFocusRequest) {
        // Starts a builder that copies every setting of the given request, so only changed fields
        // need setting.
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static void r(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static VibrationEffect j(long milliseconds) {
        // Uses the device's default strength for the whole duration.
        return VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void p(JobInfo.Builder builder, boolean batteryNotLow) {
        builder.setRequiresBatteryNotLow(batteryNotLow);
    }

    public static void z(JobInfo.Builder builder, boolean storageNotLow) {
        builder.setRequiresStorageNotLow(storageNotLow);
    }

    public static InMemoryDexClassLoader m(ByteBuffer byteBuffer, ClassLoader classLoader) {
        // Loads dex bytecode from the buffer without a file on disk; classLoader becomes the
        // parent consulted for delegation.
        return new InMemoryDexClassLoader(byteBuffer, classLoader);
    }

    public static void o() {
    }
}
