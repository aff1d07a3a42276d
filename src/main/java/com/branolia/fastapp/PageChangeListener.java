package com.branolia.fastapp;

import android.support.v4.view.da;

public interface PageChangeListener extends da { }
