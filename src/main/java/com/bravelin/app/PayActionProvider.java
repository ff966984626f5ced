/*
 * Supplies a custom view, inflated from pay_provider_layout, for a menu item; its default action
 * reports the item as handled without doing anything else.
 */
package com.bravelin.app;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;

public class PayActionProvider extends ActionProvider {
    private final Context mContext;

    public PayActionProvider(Context context) {
        super(context);
        mContext = context;
    }

    @Override public boolean onPerformDefaultAction() {
        return true;
    }

    @Override public View onCreateActionView() {
        // A null root means the layout's own root params are not applied.
        return LayoutInflater.from(mContext).inflate(R.layout.pay_provider_layout, null);
    }
}
