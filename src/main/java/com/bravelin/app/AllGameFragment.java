package com.bravelin.app;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.EFragment;

/**
 * All games, a page at a time.
 */
@EFragment(R.layout.fragment_games)
public class AllGameFragment extends Fragment {
}
