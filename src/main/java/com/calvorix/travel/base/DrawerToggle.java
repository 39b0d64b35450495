/*
 * Drawer toggle attached to the toolbar whose open and close callbacks only defer to the standard
 * toggle behaviour.
 */
package com.calvorix.travel.base;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.calvorix.travel.R;

final class DrawerToggle extends ActionBarDrawerToggle {
    private BaseFragmentActivity host;

    DrawerToggle(BaseFragmentActivity baseFragmentActivity, Activity host, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        // The accessibility labels given to the superclass are always R.string.open and
        // R.string.close, whatever resource ids the caller passes in.
        super(host, drawerLayout, toolbar, R.string.open, R.string.close);
        this.host = baseFragmentActivity;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }
}
