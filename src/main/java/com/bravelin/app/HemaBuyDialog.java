/*
 * A dialog for choosing a stake amount: three preset buttons write the chosen amount into a text
 * view and log one Umeng analytics event each. Subclasses supply doWhenOk, which runs only from
 * the confirm button, after the dialog is dismissed. Umeng page tracking for this dialog starts at
 * the end of onCreate and is ended by both the confirm button and the cancel button.
 */
package com.bravelin.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public abstract class HemaBuyDialog extends Dialog {
    /**
     * Kept so the click listeners have a context to pass to MobclickAgent.onEvent.
     */
    Context context;
    private final String mPageName="HemaBuyDialog";
    public HemaBuyDialog(Context context) {
        super(context);
        this.context=context;
    }

    public HemaBuyDialog(Context context, int theme) {
        super(context, theme);
        this.context=context;
    }
    TextView tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hemadialog);
        // Text view that shows the chosen stake; the preset buttons only change its text and store
        // no amount anywhere else.
        tv=(TextView)findViewById(R.id.money);
        findViewById(R.id.button_20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv.setText("投注额:20.0");
                MobclickAgent.onEvent(context,"btnuse20");
            }
        });
        findViewById(R.id.button_50).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv.setText("投注额:50.0");
                MobclickAgent.onEvent(context,"btnuse50");
            }
        });
        findViewById(R.id.button_allin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv.setText("投注额:100");
                MobclickAgent.onEvent(context,"btnuseallin");
            }
        });
        findViewById(R.id.dialog_button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button ends page tracking and logs its event, then dismisses, then
                // calls doWhenOk, so the subclass work starts after the dialog has closed.
                MobclickAgent.onPageEnd(mPageName);
                MobclickAgent.onEvent(context,"btnbuy");
                dismiss();
                doWhenOk();
            }
        });
        findViewById(R.id.dialog_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onPageEnd(mPageName);
                dismiss();
            }
        });
        // Runs after every listener is attached, and pairs with the onPageEnd calls in the confirm
        // and cancel handlers.
        MobclickAgent.onPageStart(mPageName);
    }

    /**
     * Called only by the confirm button.
     */
    public abstract void doWhenOk();
}
