/*
 * Gives fragments an event-bus registration that lasts from onCreate to onDestroy, a one-shot
 * timeout countdown, and helpers for toasts, closing the loading dialog and an empty-list view.
 * Subclasses override eventBusMessageBack to receive bus events and timeOut to react when the
 * countdown expires. timeOut runs on the Timer's background thread, so UI work from it has to go
 * through dismissLoading and showMessage, which post to the UI thread.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.eventbus.EventBusCallBack;
import com.syvovio.crlgeneral.utils.eventbus.MyEventBus;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment implements EventBusCallBack {
    private Timer timer;

    public BaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistering first means register always starts from an unregistered state for this
        // instance.
        MyEventBus.getInstance().unRegister(this);
        MyEventBus.getInstance().register(this, this);
    }

    /**
     * Empty default that subclasses override; the annotation asks for delivery on the main thread.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessageBack(MyEventData myEventData) {
    }

    /**
     * delayTime is in milliseconds, so 30000 fires after 30 s. The field holds only the newest
     * Timer, and that is the one stopTimeCountDown cancels.
     */
    public void startTimeCountDown(int delayTime) {
        timer = new Timer();
        TimerTask timeOutTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the main thread.
                timeOut();
            }
        };
        timer.schedule(timeOutTask, delayTime);
    }

    public void stopTimeCountDown() {
        // timer is null until the first countdown starts. Timer.cancel may be called again on a
        // timer that is already cancelled.
        if (null != timer) {
            timer.cancel();
        }
    }

    public void timeOut() {

    }

    public void dismissLoading() {
        // getActivity() is null once the fragment is detached, so these helpers need an attached
        // fragment.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().dismissLoadingDialog();
            }
        });
    }

    public void showMessage(final String info) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), info, Toast.LENGTH_LONG).show();
            }
        });
    }

    public View getEmptyView(String tips) {
        // Inflated with no parent, so the caller decides where the view is attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_list_empty, null);
        TextView textView = view.findViewById(R.id.emptyNotice);
        textView.setText(tips);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A countdown still running would call timeOut() with no activity left.
        stopTimeCountDown();
        MyEventBus.getInstance().unRegister(this);
    }
}
