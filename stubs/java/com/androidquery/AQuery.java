// Stand-in for android-query 0.25.9's AQuery: the jar's four constructors plus textColorId, which the
// jar lacks. Being source, it takes the jar class's place on the class path.
package com.androidquery;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class AQuery extends AbstractAQuery<AQuery> {

    public AQuery(Activity act) {
        super(act);
    }

    public AQuery(View view) {
        super(view);
    }

    public AQuery(Context context) {
        super(context);
    }

    public AQuery(Activity act, View root) {
        super(act, root);
    }

    /**
     * Sets the text colour of the current TextView from a colour resource.
     */
    public AQuery textColorId(int id) {
        return textColor(getContext().getResources().getColor(id));
    }
}
