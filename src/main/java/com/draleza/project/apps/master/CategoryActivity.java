package com.draleza.project.apps.master;

import android.os.Bundle;

import unnamed.BaseActivity;

public class CategoryActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Only the base class setup runs; nothing else happens on creation.
        super.onCreate(savedInstanceState);
    }

    public void initViews()
    {
    }

    public void loadData()
    {
    }
}
