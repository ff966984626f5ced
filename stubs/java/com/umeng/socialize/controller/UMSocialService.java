// Stand-in for Umeng's social share SDK, whose service can't be had here: the share panel is the
// system's chooser for sending the content and the image.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.media.UMImage;

public class UMSocialService {
    private String content;
    private UMImage media;

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setShareMedia(UMImage media) {
        this.media = media;
    }

    public void openShare(Activity activity, boolean directShare) {
        Intent send = new Intent(Intent.ACTION_SEND).setType(media == null ? "text/plain" : "image/*");
        send.putExtra(Intent.EXTRA_TEXT, content);
        if (media != null) send.putExtra(Intent.EXTRA_STREAM, media.uri);
        activity.startActivity(Intent.createChooser(send, "分享"));
    }
}
