// Stand-in for Umeng's feedback SDK, whose service can't be had here: the feedback screen is the
// system's chooser for sending a text.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        context.startActivity(Intent.createChooser(send, "反馈"));
    }
}
