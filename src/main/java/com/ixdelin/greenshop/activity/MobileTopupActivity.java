package com.ixdelin.greenshop.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder screen: its content lies outside this app so far. It opens titled by its manifest
 * label.
 */
public class MobileTopupActivity extends AppCompatActivity {
}
