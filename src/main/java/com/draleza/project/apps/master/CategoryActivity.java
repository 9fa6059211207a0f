/*
 * Activity whose onCreate only calls BaseActivity's onCreate, while initViews and loadData have
 * empty bodies.
 */
package com.draleza.project.apps.master;

import android.os.Bundle;

import com.draleza.project.activity.BaseActivity;

public class CategoryActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public void initViews()
    {
    }

    public void loadData()
    {
    }
}
