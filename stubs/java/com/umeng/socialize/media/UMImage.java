// Stand-in for Umeng's social share SDK, whose service can't be had here: an image to share,
// named by the address of a drawable resource.
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class UMImage {
    public final Uri uri;

    public UMImage(Context context, int drawableId) {
        uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + drawableId);
    }
}
