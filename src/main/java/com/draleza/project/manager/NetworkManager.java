/*
 * Shows a retry notice when an observed activity resumes without a connected network. register
 * attaches a new instance as a lifecycle observer of the activity, and each ON_RESUME passes the
 * stored owner to showNoNetworkDialog, which checks connectivity through ConnectivityManager.
 * Retry restarts MainActivity through a fresh intent or recreates any other activity, so the check
 * repeats on the next resume.
 */
package com.draleza.project.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.draleza.project.activity.MainActivity;
import com.draleza.serversforminecraftpe.R;

import com.draleza.project.util.RetryNotice;

public class NetworkManager implements LifecycleObserver
{
	public FragmentActivity owner;
	
    public static void register(FragmentActivity owner)
    {
        // No reference is kept here, because the owner's lifecycle holds the observer.
        new NetworkManager(owner);
    }
	
	public static boolean isNetworkConnected(Context context) {
    ConnectivityManager cm =
            (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing service and no active network both count as disconnected.
    NetworkInfo activeNetwork = (cm != null) ? cm.getActiveNetworkInfo() : null;
    return activeNetwork != null && activeNetwork.isConnected();
}

    public static void showNoNetworkDialog(final Activity calledActivity)
	{
		// Finishing activities are skipped, so no notice appears on a closing screen.
		if (calledActivity != null && !calledActivity.isFinishing())
		{
			if (!isNetworkConnected(calledActivity))
			{
				new RetryNotice(calledActivity, R.string.no_network, R.string.retry, new View.OnClickListener() {
				@Override
				public void onClick(View v){
					// MainActivity is restarted through a new intent, other screens are simply recreated
					if(calledActivity instanceof MainActivity){
						calledActivity.startActivity(new Intent(calledActivity, MainActivity.class));
						calledActivity.finish();
						calledActivity.overridePendingTransition(0, 0);
					}else{
						calledActivity.recreate();
					}
				}
			});
			}
		}
	}
	
	public NetworkManager(FragmentActivity fragment_owner)
	{
	    owner = fragment_owner;
        fragment_owner.getLifecycle().addObserver(this);
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void onResume()
	{	
	showNoNetworkDialog(owner);
	}
}
