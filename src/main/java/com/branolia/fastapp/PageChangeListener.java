/*
 * Gives ViewPager's page change listener a type of this package's own.
 */
package com.branolia.fastapp;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener { }
