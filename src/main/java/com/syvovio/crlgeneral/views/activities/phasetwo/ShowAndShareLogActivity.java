/*
 * Shows a screen titled Logs whose views are found and wired through ButterKnife; taps on the back
 * button end the activity.
 */
package com.syvovio.crlgeneral.views.activities.phasetwo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.views.base.BaseActivity;

public class ShowAndShareLogActivity extends BaseActivity{
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.logInfo)
    TextView logInfo;
    @BindView(R.id.getLogs)
    Button getLogs;
    @BindView(R.id.generateFile)
    Button generateFile;
    @BindView(R.id.shareByEmail)
    Button shareByEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view in the inflated content and throws if a required one is missing.
        setContentView(R.layout.activity_log_show_share);
        ButterKnife.bind(this);
        middleTitle.setText("Logs");
    }

    /**
     * All four annotated views share this handler and are told apart by view id; only the back
     * button id leads to finish.
     */
    @OnClick({R.id.back_btn, R.id.getLogs, R.id.generateFile, R.id.shareByEmail})
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.back_btn) {
            finish();
        }
    }
}
