/*
 * A plain AppCompatActivity that only shows the activity_mine_test layout when created, with no
 * injection or view model.
 */
package com.rendania.module_mine.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;

import com.rendania.module_mine.R;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MineActivityTest extends AppCompatActivity {

    public static final int $stable = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run before setContentView so the activity is set up to take a
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_test);
    }
}
