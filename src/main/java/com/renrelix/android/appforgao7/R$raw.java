/*
 * Maps two raw resource names to ids, type byte 0x06, entries 0 and 1.
 */
package com.renrelix.android.appforgao7;

/** Raw resource ids. */
public final class R$raw {
    public static final int beep=0x7f060000;
    public static final int umeng_push_notification_default_sound=0x7f060001;
}
