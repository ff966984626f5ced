package com.bravelin.app;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.EFragment;

/**
 * Today's games.
 */
@EFragment(R.layout.fragment_games)
public class FragmentChaoot extends Fragment {
}
